/*
 * Callbacks that DisView relies on. The implementer builds SimpleFragmentDao objects for the
 * comment and reply lists, sends the list requests, and posts replies, reporting the send result
 * through a Handler.
 */
package com.pelvolix.mlds.common.base.model.dislayout;

import android.os.Handler;
import android.view.View;

import com.pelvolix.mlds.common.base.adapter.ListAdapter;
import com.pelvolix.mlds.common.base.dao.SimpleFragmentDao;
import com.pelvolix.mlds.common.base.view.listview.BasePullToRefreshListView;

import java.util.List;

/**
 * 评论的加载与回复，由详情页的控制器实现
 */
public interface DisControllerImpl {

	/**列表、adapter与放置列表的视图*/
	SimpleFragmentDao setUIDao(List<Object> list, ListAdapter adapter, View view);

	BasePullToRefreshListView getDisListView();

	/**刷新回复列表*/
	void refreshDis();

	void requestDisList(SimpleFragmentDao dao);

	/**DisView.comment_id的回复列表，视图中需有ListScrollView*/
	void requestReplayDisList(SimpleFragmentDao dao);

	/**
	 * DisView treats code 3 as success and expects a BaseJson in msg.obj for codes 4 and 7.
	 */
	void requestSendDisReplay(String comment_id, String desc, Handler handler);
}
