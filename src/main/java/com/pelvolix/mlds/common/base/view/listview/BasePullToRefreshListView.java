/*
 * Pull-to-refresh list that attaches itself to a controller's dao view and asks the controller for
 * pages. A first load or a pull down fetches page 1, and a pull up fetches the page after the
 * controller's current one. Both constructors end in init, which binds the dao's adapter and adds
 * the list to the dao's base view, filling it. So the dao must already hold an adapter and a
 * ViewGroup base view. Each load hands onRefreshComplete to the controller as its completion
 * callback.
 */
package com.pelvolix.mlds.common.base.view.listview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvolix.mlds.common.base.adapter.ItemViewAdapter;
import com.pelvolix.mlds.common.base.controller.SimpleFragmentController;
import com.pelvolix.mlds.component.listcache.LocalDateInterface;

/**
 * 下拉刷新、上拉加载下一页的列表，放入dao的视图中
 */
public class BasePullToRefreshListView extends PullToRefreshListView implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private SimpleFragmentController controller;
	/**
	 * Source of cached rows. It is null when the list is built from an item view class name, so no
	 * cache is shown in that case.
	 */
	private LocalDateInterface localDate;

	public BasePullToRefreshListView(Context context, SimpleFragmentController controller, Mode mode, LocalDateInterface localDate) {
		super(context, mode);
		init(controller, localDate);
	}

	/**
	 * 条目为itemViewClassName类的视图
	 * @param bgColor 列表背景色
	 */
	public BasePullToRefreshListView(Context context, SimpleFragmentController controller, Mode mode, int bgColor, String itemViewClassName) {
		super(context, mode);
		try {
			// The adapter is created by reflection from the class name and stored on the dao
			// before init reads it back. An unknown name becomes an IllegalArgumentException.
			controller.getDao().setAdapter(new ItemViewAdapter(context, controller.getDao().getList(), Class.forName(itemViewClassName)));
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
		getRefreshableView().setBackgroundColor(bgColor);
		init(controller, null);
	}

	private void init(SimpleFragmentController controller, LocalDateInterface localDate) {
		this.controller = controller;
		this.localDate = localDate;
		setAdapter(controller.getDao().getAdapter());
		setOnRefreshListener(this);
		((ViewGroup) controller.getDao().getBaseView()).addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * 首次加载
	 * @param refreshCarchData 不为0时先显示本地缓存
	 */
	public void fristLoadRequest(int refreshCarchData) {
		// Cached data is shown first only when the flag is nonzero and a cache source exists. The
		// load of page 1 runs in every case.
		if (refreshCarchData != 0 && localDate != null) {
			localDate.findLocalData();
		}
		otherLoadRequest();
	}

	/**从第1页重新加载*/
	public void otherLoadRequest() {
		controller.loadData(1, this::onRefreshComplete);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		otherLoadRequest();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With the controller on page 3, a pull up requests page 4.
		controller.loadData(controller.getPage() + 1, this::onRefreshComplete);
	}
}
