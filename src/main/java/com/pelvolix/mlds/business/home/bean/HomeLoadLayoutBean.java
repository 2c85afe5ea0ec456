/*
 * A plain holder for the home layout's title and its list of recommended courses, which
 * HomeFragment shows as a heading above the list.
 */
package com.pelvolix.mlds.business.home.bean;

import com.pelvolix.mlds.business.course.bean.ScormCategoryBean;

import java.util.List;

/**
 * 首页布局：标题与推荐课程
 */
public class HomeLoadLayoutBean {

	private String title;
	private List<ScormCategoryBean> list;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ScormCategoryBean> getList() {
		return list;
	}

	public void setList(List<ScormCategoryBean> list) {
		this.list = list;
	}
}
