/*
 * Stores the activity and an exam type string passed in; it defines no behavior beyond keeping
 * them.
 */
package com.pelvolix.mlds.common.base.model.exam;

import android.app.Activity;

/**
 * 考试页签控制器
 */
public class ExamPagerController {

	private Activity activity;
	/**考试类型，如课程考试"course_exam"*/
	private String tag;

	public ExamPagerController(Activity activity, String tag) {
		this.activity = activity;
		this.tag = tag;
	}
}
