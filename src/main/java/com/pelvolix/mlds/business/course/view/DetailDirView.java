/*
 * Shows the course catalogue as an expandable list, with chapters as groups and their sections as
 * children. setChapterBeans swaps in a new chapter list and expands every group. A child click
 * records the chapter, the section and their positions, turns on highlighting, redraws, then asks
 * the tab pager controller to study that section. The adapter reads chapterBeans and the current
 * positions straight from this view, so any change to them shows on the next redraw.
 */
package com.pelvolix.mlds.business.course.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvolix.mlds.business.course.bean.DetailChapterBean;
import com.pelvolix.mlds.business.course.bean.DetailSectionBean;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.yqdz.mlds.business.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录：章与小节，点击小节开始学习
 */
public class DetailDirView extends FrameLayout implements ExpandableListView.OnChildClickListener {

    private CourseDetailActivity activity;
    /**
     * Starts empty, so the adapter reports no groups before the catalogue arrives.
     */
    private List<DetailChapterBean> chapterBeans = new ArrayList<>();
    private DetailChapterBean chapterBean;
    private DetailSectionBean sectionBean;
    /**
     * Positions of the last clicked section; together with hasClick they pick the single
     * highlighted row.
     */
    private int current_groupPosition;
    private int current_childPosition;
    private DirAdapter adapter = new DirAdapter();
    private ExpandableListView listView;

    public DetailDirView(CourseDetailActivity activity) {
        super(activity);
        this.activity = activity;
        listView = new ExpandableListView(activity);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);
        addView(listView);
    }

    /**显示目录，全部展开*/
    public void setChapterBeans(List<DetailChapterBean> chapterBeans) {
        // The list is kept as given, not copied, and must not be null since size() is called on it
        // below.
        this.chapterBeans = chapterBeans;
        // Notifying first lets the list see the new group count before the groups are expanded.
        adapter.notifyDataSetChanged();
        for (int i = 0; i < chapterBeans.size(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Positions are stored before notifyDataSetChanged, so getChildView already highlights the
        // new row.
        current_groupPosition = groupPosition;
        current_childPosition = childPosition;
        chapterBean = chapterBeans.get(groupPosition);
        sectionBean = chapterBean.getItemlist().get(childPosition);
        adapter.setHasClick(true);
        adapter.notifyDataSetChanged();
        activity.getController().getTabPagerController().studyCourse(chapterBean, sectionBean);
        // Returning true marks the click as handled.
        return true;
    }

    public DirAdapter getAdapter() {
        return adapter;
    }

    public List<DetailChapterBean> getChapterBeans() {
        return chapterBeans;
    }

    public void setChapterBean(DetailChapterBean chapterBean) {
        // Changes only the stored chapter; the highlight still follows the position fields.
        this.chapterBean = chapterBean;
    }

    public DetailSectionBean getSectionBean() {
        return sectionBean;
    }

    public void setSectionBean(DetailSectionBean sectionBean) {
        this.sectionBean = sectionBean;
    }

    public int getCurrent_groupPosition() {
        return current_groupPosition;
    }

    public void setCurrent_groupPosition(int current_groupPosition) {
        this.current_groupPosition = current_groupPosition;
    }

    public int getCurrent_childPosition() {
        return current_childPosition;
    }

    public void setCurrent_childPosition(int current_childPosition) {
        this.current_childPosition = current_childPosition;
    }

    /**目录adapter：学过的小节标出，点击过后突出当前小节*/
    public class DirAdapter extends BaseExpandableListAdapter {

        /**
         * Stays false until the first child click, so no row is highlighted before then.
         */
        private boolean hasClick;

        public void setHasClick(boolean hasClick) {
            this.hasClick = hasClick;
        }

        @Override
        public int getGroupCount() {
            return chapterBeans.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each chapter's itemlist must be non-null, because its size is read here.
            return chapterBeans.get(groupPosition).getItemlist().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return chapterBeans.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return chapterBeans.get(groupPosition).getItemlist().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so an id holds only until the
            // data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            TextView text = new TextView(activity);
            // Chapters are indented 60 pixels and sections 100, so sections sit under their
            // chapter.
            text.setPadding(60, 20, 20, 20);
            text.setText(chapterBeans.get(groupPosition).getName());
            return text;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            DetailSectionBean section = chapterBeans.get(groupPosition).getItemlist().get(childPosition);
            TextView text = new TextView(activity);
            text.setPadding(100, 20, 20, 20);
            // Example: a section titled "Intro" with lesson status "completed" shows "Intro"
            // followed by the studied label; any other status, including empty, shows the title
            // alone.
            text.setText(section.getTitle() + ("completed".equals(section.getLesson_status()) ? ResourceUtils.getString(R.string.path_detail_studied) : ""));
            // Example: after a click on group 1, child 2, only that row is blue and every other
            // row is dark gray.
            boolean current = hasClick && groupPosition == current_groupPosition && childPosition == current_childPosition;
            text.setTextColor(current ? Color.BLUE : Color.DKGRAY);
            return text;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every section can be selected, which lets onChildClick fire for it.
            return true;
        }
    }
}
