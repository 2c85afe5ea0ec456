/*
 * Builds the all-courses screen in code: a row of equal-width tab buttons, a category panel that
 * starts hidden, and a container that shows one CourseListFragment at a time. A tab click swaps
 * the fragment in the container and tells CourseDirController which page is active. Picking a
 * category hides the panel and reloads the current tab with a new URL. position and lastPosition
 * track the tab now shown and the one before it, so reBackLastPosition can step back once.
 */
package com.pelvolix.mlds.business.course.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelvolix.mlds.business.course.controller.CourseDirController;
import com.pelvolix.mlds.common.base.model.dirlayout.DirLayout;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.component.http.RequestTask;
import com.yqdz.mlds.business.main.R;

/**
 * 全部课程：最新、最热、分类三个页签，分类页签可按分类筛选
 */
public class AllCourseFragment extends Fragment {

    private CourseDirController dirController;
    private FragmentAdapter adapter;
    private DirLayout dirLayout;
    private FrameLayout container;
    /**
     * Index of the tab in the container; lastPosition holds the previous one, and both start at 0.
     */
    private int position;
    private int lastPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout baseView = new LinearLayout(getActivity());
        baseView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(getActivity());
        baseView.addView(tabs);
        dirController = new CourseDirController(this);
        dirLayout = new DirLayout(getActivity(), dirController, RequestTask.getUrl("course/courseList"));
        baseView.addView(dirLayout);
        container = new FrameLayout(getActivity());
        // A generated id is needed because the fragment transaction in selectPage targets the
        // container by id.
        container.setId(View.generateViewId());
        baseView.addView(container);
        // The three fragments come from one lazily created FragmentAdapter, so button i and page i
        // refer to the same instance.
        CourseListFragment[] fragments = setAdapter().getFragments();
        for (int i = 0; i < fragments.length; i++) {
            // Copies i into a final local so each button's lambda keeps its own index.
            final int tab = i;
            Button button = new Button(getActivity());
            button.setText(fragments[i].getFragTag());
            button.setOnClickListener(v -> selectPage(tab));
            tabs.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // The category panel starts hidden and is shown only through loadDirLayout.
        closeDirLayout(true);
        selectPage(0);
        return baseView;
    }

    private void selectPage(int page) {
        // Example: while on tab 0, clicking tab 2 sets lastPosition to 0 and position to 2;
        // reBackLastPosition then selects 0 again, which leaves lastPosition at 2.
        lastPosition = position;
        position = page;
        getFragmentManager().beginTransaction().replace(container.getId(), setAdapter().getFragments()[page]).commit();
        dirController.onPageSelected(page);
    }

    /**页签的课程列表*/
    public FragmentAdapter setAdapter() {
        if (adapter == null) {
            adapter = new FragmentAdapter();
        }
        return adapter;
    }

    /**显示并加载分类*/
    public void loadDirLayout() {
        closeDirLayout(false);
        dirLayout.loadDir();
    }

    public void closeDirLayout(boolean close) {
        dirLayout.setVisibility(close ? View.GONE : View.VISIBLE);
    }

    /**选中分类后刷新课程列表*/
    public void refreshCourseList(String url) {
        closeDirLayout(true);
        // Only the fragment at the current position is reloaded.
        setAdapter().getFragments()[position].reload(url);
    }

    /**回到上一个页签*/
    public void reBackLastPosition() {
        // When both match there is nothing to go back to, so nothing changes.
        if (lastPosition != position) {
            selectPage(lastPosition);
        }
    }

    public static class FragmentAdapter {

        /**
         * Created together with the adapter; the third tab passes an empty order.
         */
        private CourseListFragment[] fragments = {
                CourseListFragment.newInstance(ResourceUtils.getString(R.string.course_fragment_tag_all_new), "new"),
                CourseListFragment.newInstance(ResourceUtils.getString(R.string.course_fragment_tag_all_hot), "hot"),
                CourseListFragment.newInstance(ResourceUtils.getString(R.string.course_fragment_tag_all_dir), "")};

        public CourseListFragment[] getFragments() {
            return fragments;
        }
    }
}
