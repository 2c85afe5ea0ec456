/*
 * Holds one course as shown in course lists and as opened on the detail page, plus its catalogue
 * of chapters. CourseListFragment parses its rows into this type and CourseListAdapter reads the
 * cover, name and description. The tapped row is passed to CourseDetailActivity as the
 * "serializeEntity" extra, which needs it to be Serializable. The detail page also parses the
 * catalogue response into this type and uses only its chapter list from that result.
 */
package com.pelvolix.mlds.business.course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程信息与目录
 */
public class ScormCategoryBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String my_id;
	private String name;
	private String description;
	private String cover;
	private String exam_id;
	private String exam_status;
	/**
	 * Primitive ints read 0 until set, not null.
	 */
	private int apply_status;
	private String is_scored;
	private String is_favourited;
	private String can_abandon;
	private int completed_rate;
	private String register_id;
	private String client_type;
	/**
	 * The chapters, each with its own section list; it must be non-null when handed to
	 * DetailDirView.setChapterBeans, which iterates it at once.
	 */
	private List<DetailChapterBean> list;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getExam_id() {
		return exam_id;
	}

	public void setExam_id(String exam_id) {
		this.exam_id = exam_id;
	}

	public String getExam_status() {
		return exam_status;
	}

	public void setExam_status(String exam_status) {
		this.exam_status = exam_status;
	}

	public int getApply_status() {
		return apply_status;
	}

	public void setApply_status(int apply_status) {
		this.apply_status = apply_status;
	}

	public String getIs_scored() {
		return is_scored;
	}

	public void setIs_scored(String is_scored) {
		this.is_scored = is_scored;
	}

	public String getIs_favourited() {
		return is_favourited;
	}

	public void setIs_favourited(String is_favourited) {
		this.is_favourited = is_favourited;
	}

	public String getCan_abandon() {
		return can_abandon;
	}

	public void setCan_abandon(String can_abandon) {
		this.can_abandon = can_abandon;
	}

	public int getCompleted_rate() {
		return completed_rate;
	}

	public void setCompleted_rate(int completed_rate) {
		this.completed_rate = completed_rate;
	}

	public String getRegister_id() {
		return register_id;
	}

	public void setRegister_id(String register_id) {
		this.register_id = register_id;
	}

	public String getClient_type() {
		return client_type;
	}

	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}

	public List<DetailChapterBean> getList() {
		return list;
	}

	public void setList(List<DetailChapterBean> list) {
		this.list = list;
	}
}
