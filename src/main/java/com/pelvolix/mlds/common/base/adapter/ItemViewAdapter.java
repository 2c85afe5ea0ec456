/*
 * Builds each row view by reflection from a class given at construction, then hands the row its
 * item through ItemView.setItem. The class must be a View with a public (Context) constructor and
 * must implement ItemView.
 */
package com.pelvolix.mlds.common.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 条目视图由类名给出的adapter：该类有(Context)构造方法并实现ItemView
 */
public class ItemViewAdapter extends ListAdapter {

	private Class<?> itemViewClass;

	public ItemViewAdapter(Context context, List<?> list, Class<?> itemViewClass) {
		super(context, list);
		this.itemViewClass = itemViewClass;
	}

	public Class<?> getItemViewClass() {
		return itemViewClass;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// A recycled convertView is reused, so the constructor runs only when a new row is
			// needed. getConstructor finds only public constructors.
			View itemView = convertView != null ? convertView : (View) itemViewClass.getConstructor(Context.class).newInstance(context);
			((ItemView) itemView).setItem(getItem(position));
			return itemView;
		} catch (ReflectiveOperationException e) {
			// Reflection failures, such as a missing constructor or a constructor that throws,
			// surface as an unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	/**条目视图*/
	public interface ItemView {
		void setItem(Object item);
	}
}
