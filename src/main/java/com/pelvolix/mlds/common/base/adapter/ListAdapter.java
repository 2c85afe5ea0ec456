/*
 * Base adapter that holds a context and a list; it counts and looks up items in that list.
 */
package com.pelvolix.mlds.common.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表adapter基类，持有列表数据
 */
public abstract class ListAdapter extends BaseAdapter {

	protected Context context;
	protected List<?> list;

	public ListAdapter(Context context, List<?> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so the same item gets a new id when it moves.
		return position;
	}

	/**换成新数据并刷新*/
	public void refresh(List<?> list) {
		// Swaps the reference instead of copying, so later changes to the passed list show up on
		// the next notify.
		this.list = list;
		notifyDataSetChanged();
	}
}
