/*
 * A two-tab panel for a course: buttons for the directory and the comments sit in a row above a
 * frame that holds the matching view. The directory view is built at once. The comment view is
 * built the first time its tab is clicked, using the activity controller's comment controller, and
 * onClick then switches which of the two is shown.
 */
package com.pelvolix.mlds.business.course.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelvolix.mlds.common.base.model.dislayout.DisView;
import com.yqdz.mlds.business.main.R;

/**
 * 课程详情的页签：目录、评论
 */
public class DetailTabView extends LinearLayout implements View.OnClickListener {

    private CourseDetailActivity activity;
    private DetailDirView detailDirView;
    private DisView disView;
    private FrameLayout content;

    /**
     * @param position 先显示的页签：0 目录，1 评论
     */
    public DetailTabView(CourseDetailActivity activity, int position) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        LinearLayout tabs = new LinearLayout(activity);
        addView(tabs);
        for (int text : new int[]{R.string.path_detail_dir, R.string.path_detail_dis}) {
            Button tab = new Button(activity);
            tab.setText(text);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 gives both tabs an equal share of the row.
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        content = new FrameLayout(activity);
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        detailDirView = new DetailDirView(activity);
        content.addView(detailDirView);
        // The simulated click needs content and detailDirView to exist already, since onClick uses
        // both; a position other than 0 or 1 gives a null child and fails here.
        tabs.getChildAt(position).performClick();
    }

    @Override
    public void onClick(View v) {
        // The tab is found by its index in the row, with index 0 as the directory; this holds only
        // because the buttons are added in that order.
        boolean dir = ((LinearLayout) v.getParent()).indexOfChild(v) == 0;
        if (!dir && disView == null) {
            disView = new DisView(activity, activity.getController().getDisControllerImpl());
            content.addView(disView);
        }
        detailDirView.setVisibility(dir ? VISIBLE : GONE);
        if (disView != null) {
            disView.setVisibility(dir ? GONE : VISIBLE);
        }
    }

    public DetailDirView getDetailDirView() {
        return detailDirView;
    }
}
