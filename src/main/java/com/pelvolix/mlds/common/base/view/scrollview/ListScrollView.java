/*
 * ListView meant to sit inside a scroll view: it measures to its full content height and fetches
 * data through a controller. The controller must be set with setListCallBack before reshListView
 * is called.
 */
package com.pelvolix.mlds.common.base.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.pelvolix.mlds.common.base.controller.SimpleFragmentController;

/**
 * 嵌在滚动视图中、按内容展开的列表，由控制器加载
 */
public class ListScrollView extends ListView {

	private SimpleFragmentController controller;

	public ListScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST height lets the list size itself to all its rows. The value is shifted
		// right by two because the top two bits of a measure spec hold the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	public void setListCallBack(SimpleFragmentController controller) {
		this.controller = controller;
		setAdapter(controller.getDao().getAdapter());
	}

	/**重新加载第1页*/
	public void reshListView() {
		// Reloads page 1 with no completion callback.
		controller.loadData(1, null);
	}
}
