/*
 * Builds one-key form maps, keyed question_id and talk_id, for question and discussion detail
 * requests.
 */
package com.pelvolix.mlds.component.http.testjson;

import com.pelvolix.mlds.component.http.RequestParams;

/**
 * 问答接口请求参数
 */
public class QuestionRequestParams {

	public static RequestParams getQuestionDetail(String question_id) {
		return RequestParams.of("question_id", question_id);
	}

	public static RequestParams getDiscussDetail(String talk_id) {
		return RequestParams.of("talk_id", talk_id);
	}
}
