/*
 * Holds the course state used by the detail page: identifiers, exam and apply status, rating,
 * favourite and abandon flags, and completion rate. CourseDetailActivity creates one empty
 * instance, and its course_id is read when comments are loaded and when a score is sent. Unlike
 * the other course beans it is not Serializable, so it cannot travel as a Serializable intent
 * extra.
 */
package com.pelvolix.mlds.business.course.bean;

/**
 * 课程详情页的课程状态
 */
public class CourseDetailBean {

	private String course_id;
	private String name;
	private String description;
	private String cover_url;
	private String exam_id;
	private String exam_status;
	/**
	 * apply_status and completed_rate are primitives, so they read 0 until set rather than null.
	 */
	private int apply_status;
	private String is_scored;
	private String is_favourited;
	private String can_abandon;
	private int completed_rate;
	private String register_id;
	private String client_type;

	/**
	 * Read by TabViewPagerController for comment requests and by the score dialog; it is null
	 * until something sets it.
	 */
	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCover_url(String cover_url) {
		this.cover_url = cover_url;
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

	public void setIs_favourited(String is_favourited) {
		this.is_favourited = is_favourited;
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

	public void setRegister_id(String register_id) {
		this.register_id = register_id;
	}

	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}
}
