/*
 * Sends play-info and progress requests for offline courses through RequestTask, each reply going
 * to the caller's Handler, and parses the play-info reply into a CoursePlayMsgBean.
 */
package com.pelvolix.mlds.business.offline.controller;

import android.os.Handler;

import com.pelvolix.mlds.business.course.bean.CoursePlayMsgBean;
import com.pelvolix.mlds.common.base.activity.SimpleActivity;
import com.pelvolix.mlds.common.base.model.media.MediaPlayBean;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;

/**
 * 离线课程的播放信息与学习进度请求
 */
public class OfflineCourseController implements SimpleActivity.SimpleControllerImpl {

	public CoursePlayMsgBean parseCoursePlayBean(String response) {
		try {
			return JsonUtils.parseToObjectBean(response, CoursePlayMsgBean.class);
		} catch (Exception e) {
			// Any parse failure gives null, so callers must check the result before use.
			return null;
		}
	}

	public void requestPlayInfoStartStudy(MediaPlayBean mediaPlayBean, Handler handler) {
		// The fourth argument is always an empty string here.
		RequestTask.task(RequestTask.getUrl("course/scorm/getPlayInfo"),
				RequestParams.get_Course_Scorm_GetPlayInfo(mediaPlayBean.getCourse_id(), mediaPlayBean.getScorm_id(), mediaPlayBean.getItem_id(), ""), handler);
	}

	/**
	 * @param suspend_date 断点（播放位置）
	 * @param study_time 本次学习时长（秒）
	 * @param suspendData 进度数据"百分比,位置,视频时长,学习时长"
	 */
	public void requestStudyOnlineProgress(MediaPlayBean mediaPlayBean, String suspend_date, String study_time, String lesson_status,
			Handler handler, String suspendData) {
		// Arguments are reordered for RequestParams: study time and the progress data come before
		// lesson status and the stop point.
		RequestTask.task(RequestTask.getUrl("course/scorm/savePalyInfo"),
				RequestParams.getScormSavePalyInfo(mediaPlayBean, study_time, suspendData, lesson_status, suspend_date), handler);
	}
}
