/*
 * Uploads pending offline study: for the current org and user it sends one request per pending
 * course, carrying that course's section records as JSON, and deletes both the section and course
 * rows when the reply's what is 3. Nothing is sent when there is no network.
 */
package com.pelvolix.mlds.business.offline.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.offline.bean.upload.OfflineUploadCourseString;
import com.pelvolix.mlds.business.offline.bean.upload.OfflineUploadSectionString;
import com.pelvolix.mlds.common.utils.PhoneUtils;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 上传离线学习记录：每门课一次请求，服务端收下后删除该课的记录
 */
public class OfflineBatchRunnable {

	public void batchData(Context context) {
		if (!PhoneUtils.isNetworkOk(context)) {
			return;
		}
		// The org and user are read once and captured, so the deletes in the callback use the same
		// keys as the query even if the static fields change meanwhile.
		final String org = ZXYApplication.getLogin_Org(), user = ZXYApplication.getUserId_2();
		for (final OfflineUploadCourseString course : DataSupport.where("orgName = ? and userId = ?", org, user).find(OfflineUploadCourseString.class)) {
			List<OfflineUploadSectionString> sections = DataSupport.where("orgName = ? and user_id = ? and courseId = ?", org, user, course.getCourseId())
					.find(OfflineUploadSectionString.class);
			// A course with no section rows still gets a request, with "[]" as its data.
			RequestTask.task(RequestTask.getUrl("course/scorm/batchSavePalyInfo"), RequestParams.of("course_id", course.getCourseId(),
					"register_id", course.getRegisterId(), "data", JSON.toJSONString(sections)), new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					// Any other what leaves the rows in place, so they are sent again on the next
					// call.
					if (msg.what == 3) {
						DataSupport.deleteAll(OfflineUploadSectionString.class, "orgName = ? and user_id = ? and courseId = ?", org, user, course.getCourseId());
						DataSupport.deleteAll(OfflineUploadCourseString.class, "orgName = ? and userId = ? and courseId = ?", org, user, course.getCourseId());
					}
					return true;
				}
			}));
		}
	}
}
