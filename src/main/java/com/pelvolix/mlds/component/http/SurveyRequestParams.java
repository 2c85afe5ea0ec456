/*
 * Builds the one-key form map for a survey detail request.
 */
package com.pelvolix.mlds.component.http;

/**
 * 问卷调查接口请求参数
 */
public class SurveyRequestParams {

	public static RequestParams surveyDetail(String survey_id) {
		return RequestParams.of("survey_id", survey_id);
	}
}
