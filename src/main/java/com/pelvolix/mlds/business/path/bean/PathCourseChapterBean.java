/*
 * Holds one chapter of a path course: its id, name and sections. It is Serializable so it can
 * travel inside a PathDetailBean in an Intent extra.
 */
package com.pelvolix.mlds.business.path.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 路线课程的章
 */
public class PathCourseChapterBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String my_id;
	private String name;
	private List<PathCourseSectionBean> itemlist;

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<PathCourseSectionBean> getItemlist() {
		return itemlist;
	}

	public void setItemlist(List<PathCourseSectionBean> itemlist) {
		this.itemlist = itemlist;
	}
}
