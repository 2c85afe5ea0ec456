/*
 * Models one chapter of a course catalogue with its ordered sections; DetailDirView shows each
 * chapter as a group and its itemlist as the child rows.
 */
package com.pelvolix.mlds.business.course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程目录的章
 */
public class DetailChapterBean implements Serializable {

	/**
	 * A fixed serial version, so serialized instances keep matching while the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	private String my_id;
	private String course_id;
	private String name;
	private String scorm_type;
	/**
	 * DetailDirView calls size() and get() on this list directly, so it must not be null when the
	 * catalogue is shown.
	 */
	private List<DetailSectionBean> itemlist;

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScorm_type() {
		return scorm_type;
	}

	public void setScorm_type(String scorm_type) {
		this.scorm_type = scorm_type;
	}

	public List<DetailSectionBean> getItemlist() {
		return itemlist;
	}

	public void setItemlist(List<DetailSectionBean> itemlist) {
		this.itemlist = itemlist;
	}
}
