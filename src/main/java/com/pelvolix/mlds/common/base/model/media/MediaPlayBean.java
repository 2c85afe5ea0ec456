/*
 * Serializable bundle of what a viewer needs for one course item: ids, the media URL and title,
 * the type code, the saved breakpoint and the study totals. It reaches MediaBaseActivity as the
 * "serializeEntity" extra. Numbers stay as strings; MP4PlayLayout parses them and reads bad text
 * as 0.
 */
package com.pelvolix.mlds.common.base.model.media;

import com.pelvolix.mlds.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 课件播放参数
 */
public class MediaPlayBean implements Serializable {

	/**
	 * An explicit version id, so compatible changes to the class keep serialized extras readable.
	 */
	private static final long serialVersionUID = 1L;
	private String course_id;
	private String scorm_id;
	private String item_id;
	private String registerId;
	/**
	 * VideoView plays it as a path or URL, while PDFActivity opens it directly as a local file
	 * path.
	 */
	private String mideaUrl;
	private String mediaTitle;
	/**mp4、mp3、p（pdf）、epub、h（html5）、sco、asset，f与空为不适合学习*/
	private String urlType;
	/**课件参数，视频为时长（秒）*/
	private String time;
	private String lesson_status;
	/**断点，视频为播放位置（毫秒）*/
	private String suspenddata;
	/**已累计学习时长（秒）*/
	private String totalTime;
	private int mediaSize;

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getScorm_id() {
		return scorm_id;
	}

	public void setScorm_id(String scorm_id) {
		this.scorm_id = scorm_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getRegisterId() {
		return registerId;
	}

	public void setRegisterId(String registerId) {
		this.registerId = registerId;
	}

	public String getMideaUrl() {
		return mideaUrl;
	}

	public void setMideaUrl(String mideaUrl) {
		this.mideaUrl = mideaUrl;
	}

	public String getMediaTitle() {
		return mediaTitle;
	}

	public void setMediaTitle(String mediaTitle) {
		this.mediaTitle = mediaTitle;
	}

	public String getUrlType() {
		return urlType;
	}

	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}

	/**视频时长（秒）*/
	public String getVedioTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getLesson_status() {
		// Any value that StringUtils.isEmpty rejects comes back as "", so callers can compare it
		// without a null check.
		return StringUtils.isEmpty(lesson_status) ? "" : lesson_status;
	}

	public void setLesson_status(String lesson_status) {
		this.lesson_status = lesson_status;
	}

	public String getSuspenddata() {
		return suspenddata;
	}

	public void setSuspenddata(String suspenddata) {
		this.suspenddata = suspenddata;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public int getMediaSize() {
		return mediaSize;
	}

	public void setMediaSize(int mediaSize) {
		this.mediaSize = mediaSize;
	}
}
