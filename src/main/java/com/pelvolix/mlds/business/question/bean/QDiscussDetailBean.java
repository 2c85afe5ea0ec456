/*
 * Adds no fields to ShareDetailBean; gives discussion details their own type.
 */
package com.pelvolix.mlds.business.question.bean;

import com.pelvolix.mlds.common.base.bean.ShareDetailBean;

/**
 * 交流
 */
public class QDiscussDetailBean extends ShareDetailBean {

	private static final long serialVersionUID = 1L;
}
