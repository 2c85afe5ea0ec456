/*
 * The home screen: a title above a list of recommended courses, both filled from a
 * HomeLoadLayoutBean. Data can arrive through setHomeListBeans before or after the views exist;
 * show copies it into the views once both are present, and tapping a course opens it through
 * ActivityUtils.
 */
package com.pelvolix.mlds.business.main.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolix.mlds.business.course.adapter.CourseListAdapter;
import com.pelvolix.mlds.business.course.bean.ScormCategoryBean;
import com.pelvolix.mlds.business.home.bean.HomeLoadLayoutBean;
import com.pelvolix.mlds.common.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * 首页：首页布局的标题与推荐课程
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {

    private HomeLoadLayoutBean homeListBeans;
    private TextView titleText;
    private CourseListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout baseView = new LinearLayout(getActivity());
        baseView.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(getActivity());
        titleText.setPadding(24, 24, 24, 12);
        baseView.addView(titleText);
        ListView listView = new ListView(getActivity());
        adapter = new CourseListAdapter(getActivity(), new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        baseView.addView(listView);
        // Applies data handed over before the view existed; it runs after the adapter is built
        // because show uses it.
        show();
        return baseView;
    }

    public void setHomeListBeans(HomeLoadLayoutBean homeListBeans) {
        this.homeListBeans = homeListBeans;
        show();
    }

    private void show() {
        // Before onCreateView titleText is null, so the data is only stored and shown later;
        // adapter is created alongside titleText, so it is non-null here too.
        if (homeListBeans != null && titleText != null) {
            titleText.setText(homeListBeans.getTitle());
            adapter.refresh(homeListBeans.getList());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each list item is a ScormCategoryBean from the adapter and is passed on with a fixed 0.
        ActivityUtils.startCourseActivity(getActivity(), (ScormCategoryBean) parent.getItemAtPosition(position), 0);
    }
}
