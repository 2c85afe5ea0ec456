/*
 * Builds form maps for class, schedule, lecturer, survey, assessment, exam and live requests, each
 * through RequestParams.of.
 */
package com.pelvolix.mlds.component.http;

/**
 * 培训班接口请求参数
 */
public class TrianRequestParams {

	public static RequestParams trianDetail(String class_id) {
		return RequestParams.of("class_id", class_id);
	}

	/**
	 * Yields the same single class_id map as trianDetail.
	 */
	public static RequestParams scheduleList(String class_id) {
		return RequestParams.of("class_id", class_id);
	}

	public static RequestParams lecturerDetail(String teacher_id) {
		return RequestParams.of("teacher_id", teacher_id);
	}

	public static RequestParams canSurvey(String survey_id) {
		return RequestParams.of("survey_id", survey_id);
	}

	public static RequestParams canAssessment(String assessment_id, String class_id, String send_type) {
		return RequestParams.of("assessment_id", assessment_id, "class_id", class_id, "send_type", send_type);
	}

	public static RequestParams canExam(String exam_id, String class_id, String send_type, String exam_type) {
		// Four keys. A null argument stays in the map but is dropped when RequestTask encodes the
		// form.
		return RequestParams.of("exam_id", exam_id, "class_id", class_id, "send_type", send_type, "exam_type", exam_type);
	}

	public static RequestParams liveDetail(String live_id) {
		return RequestParams.of("live_id", live_id);
	}
}
