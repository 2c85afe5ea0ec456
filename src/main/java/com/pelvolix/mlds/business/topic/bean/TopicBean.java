/*
 * Topic details: a ShareDetailBean that adds no fields of its own.
 */
package com.pelvolix.mlds.business.topic.bean;

import com.pelvolix.mlds.common.base.bean.ShareDetailBean;

/**
 * 专题
 */
public class TopicBean extends ShareDetailBean {

	private static final long serialVersionUID = 1L;
}
