/*
 * A text label that shows the study status before the learner starts, taken from a string array by
 * the apply status.
 */
package com.pelvolix.mlds.business.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yqdz.mlds.business.main.R;

/**
 * 未进入学习时的学习状态（报名状态0～3）
 */
public class DetailStudyView extends TextView {

    public DetailStudyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showView(int applyStatus) {
        // applyStatus indexes course_study_status directly, so a value outside the array's bounds
        // throws ArrayIndexOutOfBoundsException.
        setText(getResources().getStringArray(R.array.course_study_status)[applyStatus]);
        setVisibility(VISIBLE);
    }
}
