/*
 * Builds the form maps that requests send, with one static factory per server operation. Each
 * factory passes alternating key/value arguments to of, which fills this HashMap subclass, so the
 * order of keys in the map is unspecified. Factories that take no parameters return an empty map
 * rather than null.
 */
package com.pelvolix.mlds.component.http;

import android.os.Build;

import com.pelvolix.mlds.common.base.model.media.MediaPlayBean;

import java.util.HashMap;

/**
 * 接口请求参数
 */
public class RequestParams extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	/**以键值对依次生成参数*/
	public static RequestParams of(Object... keyValues) {
		RequestParams params = new RequestParams();
		// Arguments are read two at a time, and a trailing key without a value is dropped, so
		// of("a", 1, "b") gives {a=1}. Keys are cast to String, so a non-String key throws
		// ClassCastException. A repeated key keeps its last value.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			params.put((String) keyValues[i], keyValues[i + 1]);
		}
		return params;
	}

	/**课程目录*/
	public static RequestParams getCourseScormCategory(String course_id) {
		return of("course_id", course_id);
	}

	/**课程分类*/
	public static RequestParams getCourseCategory() {
		// An empty map, not null. RequestTask treats any non-null map as a POST, so this sends an
		// empty form body.
		return new RequestParams();
	}

	public static RequestParams getCourseCommendPublish(String course_id, String content) {
		return of("course_id", course_id, "content", content);
	}

	public static RequestParams getCourseScore(String course_id, int score, String content) {
		// score goes into the map as an Integer and becomes text only when RequestTask encodes the
		// form with String.valueOf.
		return of("course_id", course_id, "score", score, "content", content);
	}

	public static RequestParams getCourseNoteAddNote(String course_id, String content) {
		return of("course_id", course_id, "content", content);
	}

	public static RequestParams getCourseFavourite(String course_id, String status) {
		return of("course_id", course_id, "status", status);
	}

	public static RequestParams getCourseAbandonStudy(String course_id) {
		return of("course_id", course_id);
	}

	/**课件播放信息*/
	public static RequestParams get_Course_Scorm_GetPlayInfo(String course_id, String scorm_id, String item_id, String path_id) {
		return of("course_id", course_id, "scorm_id", scorm_id, "item_id", item_id, "path_id", path_id);
	}

	/**保存课件学习进度*/
	public static RequestParams getScormSavePalyInfo(String course_id, String scorm_id, String item_id, String session_time,
			String param_string, String lesson_status, String client_type, String device, String lesson_location) {
		// Nine keys in parameter order. A null argument stays in the map, but RequestTask leaves
		// it out of the encoded form.
		return of("course_id", course_id, "scorm_id", scorm_id, "item_id", item_id, "session_time", session_time,
				"param_string", param_string, "lesson_status", lesson_status, "client_type", client_type,
				"device", device, "lesson_location", lesson_location);
	}

	/**保存课件学习进度：课件取自mediaPlayBean，设备为本机*/
	public static RequestParams getScormSavePalyInfo(MediaPlayBean mediaPlayBean, String session_time, String param_string,
			String lesson_status, String lesson_location) {
		// Course, scorm and item ids come from the bean, and client_type is fixed to "Android".
		// device joins Build.MODEL, "的手机" and Build.VERSION.RELEASE, so a model M on release R
		// gives "M的手机R".
		return getScormSavePalyInfo(mediaPlayBean.getCourse_id(), mediaPlayBean.getScorm_id(), mediaPlayBean.getItem_id(), session_time,
				param_string, lesson_status, "Android", Build.MODEL + "的手机" + Build.VERSION.RELEASE, lesson_location);
	}

	public static RequestParams getPathListAll(int page) {
		return of("page", page);
	}

	public static RequestParams getPathListMy(int page, String status) {
		return of("page", page, "status", status);
	}

	public static RequestParams getPathCommentList(String path_id, int page) {
		return of("path_id", path_id, "page", page);
	}

	/**
	 * Adds comment_id to the keys of the two-argument overload.
	 */
	public static RequestParams getPathCommentList(String path_id, String comment_id, int page) {
		return of("path_id", path_id, "comment_id", comment_id, "page", page);
	}

	public static RequestParams getPathCommendReply(String comment_id, String content) {
		return of("comment_id", comment_id, "content", content);
	}

	public static RequestParams getPathDetailBrief(String path_id) {
		return of("path_id", path_id);
	}

	public static RequestParams getPathScormCategory(String path_id) {
		return of("path_id", path_id);
	}

	/**站点地址*/
	public static RequestParams get_LOGIN_MLDS(String org) {
		return of("org", org);
	}

	public static RequestParams get_LOGIN(String org, String login_id, String password, String phone_name, String system_version) {
		// All five values are stored as given; nothing is hashed or transformed here.
		return of("org", org, "login_id", login_id, "password", password, "phone_name", phone_name, "system_version", system_version);
	}

	/**首页布局*/
	public static RequestParams get_SYS_INDEXINFO() {
		return new RequestParams();
	}

	public static RequestParams get_Doc_Detail(String doc_id) {
		return of("doc_id", doc_id);
	}

	public static RequestParams get_Exam_Detail(String exam_id) {
		return of("exam_id", exam_id);
	}

	public static RequestParams getTopicDetail(String subject_id) {
		return of("subject_id", subject_id);
	}

	/**扫码评估*/
	public static RequestParams getScanAssessment(String user_id, String class_id) {
		return of("user_id", user_id, "class_id", class_id);
	}
}
