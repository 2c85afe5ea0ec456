/*
 * A LitePal row for one piece of offline study waiting to upload; OfflineBatchRunnable selects
 * them by orgName, user_id and courseId and sends the list as JSON.
 */
package com.pelvolix.mlds.business.offline.bean.upload;

import org.litepal.crud.DataSupport;

/**
 * 离线学习的待上传记录（每次返回一条）
 */
public class OfflineUploadSectionString extends DataSupport {

	private String orgName;
	private String user_id;
	private String courseId;
	private String scormId;
	private String scormItemId;
	/**本次学习时长（秒）*/
	private String studyTime;
	/**播放页记录的学习时长（秒），文档为0*/
	private String playTime;
	private String lesson_status;
	private String suspend_date;
	private String suspendData;

	public OfflineUploadSectionString() {
	}

	/**
	 * The argument order differs from the field order: studyTime comes before scormItemId, and
	 * scormId and playTime follow suspend_date, so swapped string arguments still compile.
	 */
	public OfflineUploadSectionString(String orgName, String user_id, String courseId, String studyTime, String scormItemId, String lesson_status,
			String suspend_date, String scormId, String playTime, String suspendData) {
		this.orgName = orgName;
		this.user_id = user_id;
		this.courseId = courseId;
		this.studyTime = studyTime;
		this.scormItemId = scormItemId;
		this.lesson_status = lesson_status;
		this.suspend_date = suspend_date;
		this.scormId = scormId;
		this.playTime = playTime;
		this.suspendData = suspendData;
	}

	/**
	 * fastjson writes the object through its getters, so playTime, orgName and user_id, which have
	 * none here, are left out of the uploaded JSON.
	 */
	public String getCourseId() {
		return courseId;
	}

	public String getScormId() {
		return scormId;
	}

	public String getScormItemId() {
		return scormItemId;
	}

	public String getStudyTime() {
		return studyTime;
	}

	public String getLesson_status() {
		return lesson_status;
	}

	public String getSuspend_date() {
		return suspend_date;
	}

	public String getSuspendData() {
		return suspendData;
	}
}
