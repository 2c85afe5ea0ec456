/*
 * Adds no fields to ShareDetailBean; gives question details their own type.
 */
package com.pelvolix.mlds.business.question.bean;

import com.pelvolix.mlds.common.base.bean.ShareDetailBean;

/**
 * 提问
 */
public class QQuestionDetailBean extends ShareDetailBean {

	private static final long serialVersionUID = 1L;
}
