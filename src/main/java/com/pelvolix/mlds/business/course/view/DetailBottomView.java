/*
 * A button on the course detail page for rating the course. The first click creates a ScorePopup
 * and later clicks reuse it. The popup shows a five-star dialog, sends the rating through the
 * activity's TabBottomController and reads the reply by its message code. After a successful send
 * the button is disabled and shows the scored text.
 */
package com.pelvolix.mlds.business.course.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 学习中的底部操作：课程评分
 */
public class DetailBottomView extends Button implements View.OnClickListener {

    /**点过评分后才有*/
    private ScorePopup scorePopup;

    public DetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void showView() {
        setVisibility(VISIBLE);
    }

    public ScorePopup getScorePopup() {
        return scorePopup;
    }

    @Override
    public void onClick(View v) {
        if (scorePopup == null) {
            scorePopup = new ScorePopup();
        }
        scorePopup.show();
    }

    /**评分弹窗*/
    public class ScorePopup {

        void show() {
            // The view must sit in a CourseDetailActivity, or this cast throws.
            final CourseDetailActivity activity = (CourseDetailActivity) getContext();
            final RatingBar rating = new RatingBar(activity);
            rating.setNumStars(5);
            // Whole steps only, so the rating runs from 0 to 5 and the int cast below drops
            // nothing.
            rating.setStepSize(1);
            new AlertDialog.Builder(activity).setTitle(R.string.path_detail_score).setView(rating)
                    .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.getController().getTabBottomController().requestSendScore(activity.getDetailBean().getCourse_id(),
                                    (int) rating.getRating(), "", new Handler(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message msg) {
                                            // Example: what 3 marks the button scored and shows
                                            // the success toast, what 1 is ignored with no toast,
                                            // and any other code, such as 2, shows the failure
                                            // toast.
                                            if (msg.what == 3) {
                                                setScored(true);
                                                ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_bottom_score_success));
                                            } else if (msg.what != 1) {
                                                ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_bottom_score_fail));
                                            }
                                            return true;
                                        }
                                    }));
                        }
                    }).show();
        }

        /**评过分后不能再评*/
        public void setScored(boolean scored) {
            // Disabling the button stops further clicks from opening the dialog.
            setEnabled(!scored);
            setText(scored ? R.string.course_scored : R.string.path_detail_score);
        }
    }
}
