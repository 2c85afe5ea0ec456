/*
 * Provides a base fragment for one tab of the user's training classes. onCreateView builds a
 * SimpleFragmentDao that holds the list, the adapter, the view, the bean type, the URL and the
 * first-page parameters. That dao goes to a pull-to-refresh list controller, which loads the data.
 * A tap asks the server for the class detail, and onSuccess hands the parsed result to
 * CurrentUserRoleManage, which either opens the detail page or shows an error. Subclasses supply
 * baseView before onCreateView runs, along with the URL, the menu type, the pager type and any
 * extra parameters.
 */
package com.pelvolix.mlds.business.train.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pelvolix.mlds.business.train.adapter.TrainClassAdapter;
import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.business.train.controller.CurrentUserRoleManage;
import com.pelvolix.mlds.business.train.controller.TrainParseJsonHandler;
import com.pelvolix.mlds.common.base.controller.SimpleFragmentController;
import com.pelvolix.mlds.common.base.dao.SimpleFragmentDao;
import com.pelvolix.mlds.common.base.request.BaseLoadRequestHandler;
import com.pelvolix.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.pelvolix.mlds.common.base.view.listview.BasePullToRefreshListView;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;
import com.pelvolix.mlds.component.http.TrianRequestParams;

import java.util.ArrayList;
import java.util.Map;

/**
 * 我的培训班列表基类：子类在调用onCreateView前准备好baseView，给出接口与参数；
 * 下拉刷新、上拉分页，点击进入班级详情
 */
public abstract class BaseTrainFragment extends Fragment implements AdapterView.OnItemClickListener, LoadRequesHandlerCallBack {

    protected View baseView;
    /**
     * Used only for the class-detail request from onItemClick; its onSuccess callback is this
     * fragment.
     */
    private BaseLoadRequestHandler requestHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requestHandler = new BaseLoadRequestHandler(getActivity(), this);
        SimpleFragmentDao dao = new SimpleFragmentDao();
        // The adapter is built over dao.getList(), so the dao and the adapter share one list, and
        // loaded pages land in the rows.
        dao.setList(new ArrayList<>());
        dao.setAdapter(new TrainClassAdapter(getActivity(), dao.getList()));
        dao.setBaseView(baseView);
        dao.setJsonBean(TrainClassDetail.class);
        dao.setRequestUrl(requestTaskUrl());
        // The list always starts at page 1; subclasses can add to or replace these parameters
        // through requestTaskParams.
        RequestParams params = RequestParams.of("menu_type", getMenuType(), "pager_type", getPagerType(), "page", 1);
        dao.setParams(requestTaskParams(params));
        // Mode.BOTH enables both pull-down refresh and pull-up loading of further pages.
        BasePullToRefreshListView listView = new BasePullToRefreshListView(getActivity(), new SimpleFragmentController(dao), PullToRefreshBase.Mode.BOTH, null);
        // The listener goes on the inner ListView, so positions reaching onItemClick include the
        // pull-to-refresh header and are resolved through getItemAtPosition.
        listView.getRefreshableView().setOnItemClickListener(this);
        // Loading starts only after the dao and the click listener are fully configured.
        listView.otherLoadRequest();
        return baseView;
    }

    /**列表接口*/
    public abstract String requestTaskUrl();

    public abstract String getMenuType();

    public abstract String getPagerType();

    /**在菜单类型、页签类型与页码之外补充参数*/
    public abstract Map<String, Object> requestTaskParams(Map<String, Object> params);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TrainClassDetail detail = (TrainClassDetail) parent.getItemAtPosition(position);
        // The list item holds summary fields only; the full detail, including status and
        // lecturers, comes from this request by class id.
        requestHandler.sendRequest(RequestTask.getUrl("train/class/classDetail"), TrianRequestParams.trianDetail(detail.getMy_id()));
    }

    @Override
    public void onSuccess(Map<String, Object> callbackTag, String resultJson) {
        // parseJson may yield null; intoDetail then shows a toast instead of opening a page.
        CurrentUserRoleManage.intoDetail(getActivity(), TrainParseJsonHandler.parseJson(resultJson));
    }
}
