/*
 * Base adapter for rows built from one layout resource. getView inflates or reuses the row,
 * records it in itemView, and calls initEvent with the item. The helper methods work on whichever
 * row was recorded last, so they are valid only inside initEvent.
 */
package com.pelvolix.mlds.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.common.utils.ImageLoaderHelper;
import com.yqdz.mlds.business.main.R;

import java.util.List;

/**
 * 简单列表adapter：子类给出条目布局，并在initEvent中填充当前条目
 */
public abstract class SimpleListAdapter extends ListAdapter {

	/**当前填充的条目*/
	private View itemView;

	public SimpleListAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Passing the parent with attachToRoot false keeps the layout's own params without adding
		// the row twice.
		itemView = convertView != null ? convertView : LayoutInflater.from(context).inflate(getLayout(), parent, false);
		initEvent(getItem(position));
		return itemView;
	}

	/**条目布局*/
	public abstract int getLayout();

	/**填充条目*/
	public abstract void initEvent(Object item);

	/**加载图片，加载中、失败与无地址时显示默认图*/
	protected void ImageLoadDefault(int viewId, int defaultDrawableId, String url) {
		// The same drawable is used for loading, failure and an empty url.
		ZXYApplication.imageLoader.displayImage(url, (ImageView) itemView.findViewById(viewId),
				ImageLoaderHelper.configDisplay(defaultDrawableId, defaultDrawableId, defaultDrawableId));
	}

	/**条目标题*/
	protected void TitleTest(String title) {
		TextView(R.id.title).setText(title);
	}

	/**
	 * Looks up the view by id within the current row only.
	 */
	protected TextView TextView(int viewId) {
		return (TextView) itemView.findViewById(viewId);
	}
}
