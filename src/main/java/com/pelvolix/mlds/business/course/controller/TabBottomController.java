/*
 * Sends a course rating to the server; the request runs through RequestTask and its outcome
 * arrives as a message on the caller's handler, which DetailBottomView reads by its what code.
 */
package com.pelvolix.mlds.business.course.controller;

import android.os.Handler;

import com.pelvolix.mlds.business.course.view.CourseDetailActivity;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;

/**
 * 课程详情底部：评分
 */
public class TabBottomController {

	private CourseDetailActivity activity;

	public TabBottomController(CourseDetailActivity activity) {
		this.activity = activity;
	}

	public void requestSendScore(String courseId, int score, String comment, Handler handler) {
		RequestTask.task(RequestTask.getUrl("course/score"), RequestParams.getCourseScore(courseId, score, comment), handler);
	}
}
