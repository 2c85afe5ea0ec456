/*
 * Plain holder for everything SimpleFragmentController needs for one paged list: the backing list,
 * its adapter, the view used for context, the bean class that replies are parsed into, the request
 * URL and the params map. The setters assign their arguments directly, so the controller works on
 * the very list and map given here.
 */
package com.pelvolix.mlds.common.base.dao;

import android.view.View;

import com.pelvolix.mlds.common.base.adapter.ListAdapter;

import java.util.List;
import java.util.Map;

/**
 * 列表加载的数据：列表、adapter、所在视图、解析类型与请求
 */
public class SimpleFragmentDao {

	private List<Object> list;
	private ListAdapter adapter;
	private View baseView;
	private Class<?> jsonBean;
	private String requestUrl;
	/**
	 * Must be a mutable map, because the controller puts "page" into it before every request.
	 */
	private Map<String, Object> params;

	public List<Object> getList() {
		return list;
	}

	public void setList(List<Object> list) {
		this.list = list;
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
	}

	public View getBaseView() {
		return baseView;
	}

	public void setBaseView(View baseView) {
		this.baseView = baseView;
	}

	public Class<?> getJsonBean() {
		return jsonBean;
	}

	public void setJsonBean(Class<?> jsonBean) {
		this.jsonBean = jsonBean;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
}
