/*
 * Configures and starts the paged list request for one learning-path tab. The constructor picks
 * the endpoint and the first-page parameters from the tab tag: public paths, or the user's own
 * paths with status "2" or "0". In every case rows are parsed into PathBean. The caller then
 * supplies list, adapter and view through setUIDao and calls requestListData, which builds a
 * pull-to-refresh list and starts the first load with the fragment's cache type. Local caching is
 * off: isNeedSave returns false, and save and findLocalData do nothing.
 */
package com.pelvolix.mlds.business.path.controller;

import android.support.v4.app.Fragment;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pelvolix.mlds.business.path.bean.PathBean;
import com.pelvolix.mlds.business.path.bean.PathDetailBean;
import com.pelvolix.mlds.common.base.adapter.ListAdapter;
import com.pelvolix.mlds.common.base.controller.SimpleFragmentController;
import com.pelvolix.mlds.common.base.dao.SimpleFragmentDao;
import com.pelvolix.mlds.common.base.fragment.RefreshCarchFragment;
import com.pelvolix.mlds.common.base.view.listview.BasePullToRefreshListView;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;
import com.pelvolix.mlds.component.listcache.LocalDateInterface;
import com.yqdz.mlds.business.main.R;

import java.util.List;

/** 学习路线列表加载控制 */
public class PathListController implements LocalDateInterface {
	/**所属的列表Fragment*/
	private Fragment fragment;
	/**学习路线数据加载*/
	private SimpleFragmentDao dao;
	/**
	 * Stays null until requestListData runs with a non-empty request URL.
	 */
	private BasePullToRefreshListView baseListView;
	
	/**
	 * Tags are matched case-sensitively with equals, and a null tag throws. A tag matching none of
	 * the three leaves the dao without a URL, so requestListData later does nothing.
	 */
	public PathListController(Fragment f,String tag) {
		this.fragment = f;
		dao = new SimpleFragmentDao();
		if (tag.equals(ResourceUtils.getString(R.string.path_fragment_tag_all))) {
			setStudyPathDao();
		}else if (tag.equals(ResourceUtils.getString(R.string.path_fragment_tag_my_finish))) {
			setFinishPathDao();
		}else if (tag.equals(ResourceUtils.getString(R.string.path_fragment_tag_my_studing))) {
			setStudyingPathDao();
		}
	}
	/** 所有路线 */
	private void setStudyPathDao() {
		dao.setJsonBean(PathBean.class);
        dao.setRequestUrl(RequestTask.getUrl("path/publicPathList"));
        // The 1 is the page passed to the list parameters for the initial request.
        dao.setParams(RequestParams.getPathListAll(1));
	}
	/** 完成的路线 */
	private void setFinishPathDao() {
		dao.setJsonBean(PathBean.class);
        dao.setRequestUrl(RequestTask.getUrl("path/myPathList"));
        // Same endpoint as the "studying" list; only the status string, "2" here and "0" there,
        // tells the two requests apart.
        dao.setParams(RequestParams.getPathListMy(1,"2"));
	}
	/**正在学的学习路线*/
	private void setStudyingPathDao() {
		dao.setJsonBean(PathBean.class);
        dao.setRequestUrl(RequestTask.getUrl("path/myPathList"));
        dao.setParams(RequestParams.getPathListMy(1, "0"));
	}
	
	public void setUIDao(List<Object> list, ListAdapter baseadapter, View basePullToRefreshListView){
		dao.setList(list);
		dao.setAdapter(baseadapter);
		dao.setBaseView(basePullToRefreshListView);
	}
	
	/**调用滚动（刷新，分页）类*/
	public void requestListData(SimpleFragmentDao dao){
		// Takes the dao as an argument, normally the one from getDao(). An empty URL, as left by
		// an unmatched tag, skips list creation entirely.
		if (!StringUtils.isEmpty(dao.getRequestUrl())) {
			baseListView = new BasePullToRefreshListView(fragment.getActivity(),
					new SimpleFragmentController(dao, this),
					PullToRefreshBase.Mode.BOTH, this);
			// The fragment must be a RefreshCarchFragment; any other Fragment subclass throws
			// ClassCastException here.
			RefreshCarchFragment fra_intro = (RefreshCarchFragment) fragment;
			int refreshCarchData = RefreshCarchFragment.getFragmentCarchType(fragment);
			// The cache type is stored on the fragment before the first load, so the fragment and
			// the list work with the same value.
			fra_intro.refreshCarchData = refreshCarchData;
			baseListView.fristLoadRequest(refreshCarchData);
		}
	}
	/**解析方向路线大纲json串*/
	public PathDetailBean parsePathDir(String response){
		// Any parse failure returns null, so callers must check the result before use.
		try {
			return JsonUtils.parseToObjectBean(response,PathDetailBean.class);
		} catch (Exception e) {
			return null;
		}
	}
	@Override
	public void save(List<Object> list) {
	}

	@Override
	public boolean isNeedSave() {
		// Returning false tells the list layer not to save loaded rows, which is why save() can
		// stay empty.
		return false;
	}

	@Override
	public void findLocalData() {
	}

	public SimpleFragmentDao getDao() {
		return dao;
	}
	public BasePullToRefreshListView getBaseListView() {
		return baseListView;
	}
}
