/*
 * Survey details: a ShareDetailBean that adds no fields of its own.
 */
package com.pelvolix.mlds.business.survey.bean;

import com.pelvolix.mlds.common.base.bean.ShareDetailBean;

/**
 * 问卷调查
 */
public class SurveyDetailBean extends ShareDetailBean {

	private static final long serialVersionUID = 1L;
}
