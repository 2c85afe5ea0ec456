/*
 * A button that opens a course's exam; showView only makes it visible and does not read the static
 * hasCourseExam flag, which all instances share.
 */
package com.pelvolix.mlds.business.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 课程考试入口
 */
public class DetailExamView extends Button {

    /**当前课程是否有考试*/
    public static boolean hasCourseExam;

    public DetailExamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showView() {
        setVisibility(VISIBLE);
    }
}
