/*
 * Models one section of a chapter: its id, title, launch target, asset and item types, progress
 * parameters and lesson status. DetailDirView lists sections as child rows and passes a clicked
 * one on to start studying.
 */
package com.pelvolix.mlds.business.course.bean;

import com.pelvolix.mlds.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 课程目录的小节
 */
public class DetailSectionBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String item_id;
	private String title;
	private String launch;
	private String scorm_asset_type;
	private String item_type;
	private String param_string;
	private String lesson_status;

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLaunch() {
		return launch;
	}

	public void setLaunch(String launch) {
		this.launch = launch;
	}

	public String getScorm_asset_type() {
		return scorm_asset_type;
	}

	public void setScorm_asset_type(String scorm_asset_type) {
		this.scorm_asset_type = scorm_asset_type;
	}

	public String getItem_type() {
		return item_type;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public String getParam_string() {
		return param_string;
	}

	public void setParam_string(String param_string) {
		this.param_string = param_string;
	}

	public String getLesson_status() {
		// Turns a value that StringUtils.isEmpty reports as empty into "", so a check such as
		// "completed".equals(getLesson_status()) in DetailDirView reads an unset status as not
		// completed.
		return StringUtils.isEmpty(lesson_status) ? "" : lesson_status;
	}

	public void setLesson_status(String lesson_status) {
		this.lesson_status = lesson_status;
	}
}
