/*
 * Marks an exam; it adds no fields to ShareDetailBean and fixes serialVersionUID at 1.
 */
package com.pelvolix.mlds.business.exam.bean;

import com.pelvolix.mlds.common.base.bean.ShareDetailBean;

/**
 * 考试
 */
public class ExamDetailBean extends ShareDetailBean {

	private static final long serialVersionUID = 1L;
}
