/*
 * Carries the play information returned for a courseware item, parsed from JSON by
 * TabViewPagerController.parseCoursePlayBean; all three values stay strings, so callers convert
 * the numbers themselves.
 */
package com.pelvolix.mlds.business.course.bean;

/**
 * 课件播放信息
 */
public class CoursePlayMsgBean {

	/**"1"为可以播放*/
	private String status;
	/**断点*/
	private String lessonLocation;
	/**已累计学习时长（秒）*/
	private String totalTime;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLessonLocation() {
		return lessonLocation;
	}

	public void setLessonLocation(String lessonLocation) {
		this.lessonLocation = lessonLocation;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}
}
