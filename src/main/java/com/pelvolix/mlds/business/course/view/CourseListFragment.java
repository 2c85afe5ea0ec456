/*
 * Shows one paged, pull-to-refresh list of courses. newInstance stores a tab label and a sort
 * order as arguments. onCreateView fills a SimpleFragmentDao with the course list URL, the order,
 * the current category rule_id and page 1, then starts the first load. reload swaps the URL and
 * rule_id and loads again, and tapping a row opens the course detail.
 */
package com.pelvolix.mlds.business.course.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pelvolix.mlds.business.course.adapter.CourseListAdapter;
import com.pelvolix.mlds.business.course.bean.ScormCategoryBean;
import com.pelvolix.mlds.business.course.controller.CourseDirController;
import com.pelvolix.mlds.common.base.controller.SimpleFragmentController;
import com.pelvolix.mlds.common.base.dao.SimpleFragmentDao;
import com.pelvolix.mlds.common.base.view.listview.BasePullToRefreshListView;
import com.pelvolix.mlds.common.utils.ActivityUtils;
import com.pelvolix.mlds.common.utils.InflaterUtils;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;
import com.yqdz.mlds.business.main.R;

import java.util.ArrayList;

/**
 * 课程列表页签（"tag"为页签名，"order"为排序），分类页签按所选分类的rule_id显示
 */
public class CourseListFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Kept across view creations; onCreateView resets its list and params each time it runs.
     */
    private SimpleFragmentDao dao = new SimpleFragmentDao();
    private BasePullToRefreshListView listView;

    public static CourseListFragment newInstance(String tag, String order) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tag", tag);
        arguments.putString("order", order);
        fragment.setArguments(arguments);
        return fragment;
    }

    public String getFragTag() {
        // Reads the label saved by newInstance, so it depends on the arguments set there.
        return getArguments().getString("tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = InflaterUtils.inflater(inflater, R.layout.common_refresh_list);
        // The adapter is given dao.getList() right after setList, so it shows whatever the dao's
        // list holds.
        dao.setList(new ArrayList<>());
        dao.setAdapter(new CourseListAdapter(getActivity(), dao.getList()));
        dao.setBaseView(baseView);
        dao.setJsonBean(ScormCategoryBean.class);
        dao.setRequestUrl(RequestTask.getUrl("course/courseList"));
        // rule_id is read from the static CourseDirController field now, so a category change
        // applies only on the next view creation or reload.
        dao.setParams(RequestParams.of("order", getArguments().getString("order"), "rule_id", CourseDirController.rule_id, "page", 1));
        listView = new BasePullToRefreshListView(getActivity(), new SimpleFragmentController(dao), PullToRefreshBase.Mode.BOTH, null);
        listView.getRefreshableView().setOnItemClickListener(this);
        listView.otherLoadRequest();
        return baseView;
    }

    /**按当前分类重新加载*/
    public void reload(String url) {
        dao.setRequestUrl(url);
        // Needs onCreateView to have run first, since both the params map and listView are set up
        // there.
        dao.getParams().put("rule_id", CourseDirController.rule_id);
        listView.otherLoadRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object itself is passed on, so the adapter must hold ScormCategoryBean items.
        ActivityUtils.startCourseActivity(getActivity(), (ScormCategoryBean) parent.getItemAtPosition(position), 0);
    }
}
