/*
 * Lists learning paths for one tab and opens a path's detail screen. onCreateView builds a
 * PathListController for the tab's tag, hands it the list, adapter and layout, and starts the
 * first load. A tapped path triggers a detail request whose reply reaches onSuccess, which parses
 * it and starts PathDetailActivity.
 */
package com.pelvolix.mlds.business.path.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pelvolix.mlds.business.path.adapter.PathListAdapter;
import com.pelvolix.mlds.business.path.bean.PathBean;
import com.pelvolix.mlds.business.path.bean.PathDetailBean;
import com.pelvolix.mlds.business.path.controller.PathListController;
import com.pelvolix.mlds.common.base.fragment.RefreshCarchFragment;
import com.pelvolix.mlds.common.base.request.BaseLoadRequestHandler;
import com.pelvolix.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.pelvolix.mlds.common.utils.ActivityUtils;
import com.pelvolix.mlds.common.utils.InflaterUtils;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;
import com.yqdz.mlds.business.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 学习路线列表（参数"tag"为全部、已完成或学习中），点击进入路线详情
 */
public class PathListFragment extends RefreshCarchFragment implements AdapterView.OnItemClickListener, LoadRequesHandlerCallBack {

    private PathListController controller;

    /**
     * The tag travels in the arguments bundle so onCreateView can read it back.
     */
    public static PathListFragment newInstance(String tag) {
        PathListFragment fragment = new PathListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tag", tag);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = InflaterUtils.inflater(inflater, R.layout.common_refresh_list);
        String tag = getArguments().getString("tag");
        controller = new PathListController(this, tag);
        // The same list object is given to both the controller and the adapter.
        List<Object> list = new ArrayList<>();
        controller.setUIDao(list, new PathListAdapter(getActivity(), list, tag), baseView);
        controller.requestListData(controller.getDao());
        controller.getBaseListView().getRefreshableView().setOnItemClickListener(this);
        return baseView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List items must be PathBean objects for this cast.
        PathBean path = (PathBean) parent.getItemAtPosition(position);
        // Each tap sends a new path/pathDetail request with the path id, and the reply comes back
        // to this fragment as the callback.
        new BaseLoadRequestHandler(getActivity(), this).sendRequest(RequestTask.getUrl("path/pathDetail"), RequestParams.getPathScormCategory(path.getPath_id()));
    }

    @Override
    public void onSuccess(Map<String, Object> callbackTag, String resultJson) {
        PathDetailBean detail = controller.parsePathDir(resultJson);
        // If the reply does not parse, nothing opens.
        if (detail != null) {
            ActivityUtils.startPathDetailActivity(getActivity(), detail);
        }
    }
}
