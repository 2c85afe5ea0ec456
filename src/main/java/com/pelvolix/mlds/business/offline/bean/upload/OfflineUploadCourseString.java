/*
 * A LitePal marker row for a course with offline study records waiting to upload;
 * OfflineBatchRunnable finds these by orgName and userId, sends the course's records with its
 * registerId, and deletes the row when the reply's what is 3.
 */
package com.pelvolix.mlds.business.offline.bean.upload;

import org.litepal.crud.DataSupport;

/**
 * 有待上传离线学习记录的课程
 */
public class OfflineUploadCourseString extends DataSupport {

	private String orgName;
	private String userId;
	private String registerId;
	private String courseId;
	private String remark;

	public OfflineUploadCourseString() {
	}

	public OfflineUploadCourseString(String orgName, String userId, String registerId, String courseId, String remark) {
		this.orgName = orgName;
		this.userId = userId;
		this.registerId = registerId;
		this.courseId = courseId;
		this.remark = remark;
	}

	public String getRegisterId() {
		return registerId;
	}

	public String getCourseId() {
		return courseId;
	}
}
