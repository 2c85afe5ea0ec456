/*
 * Marks a document; it adds no fields to ShareDetailBean and fixes serialVersionUID at 1.
 */
package com.pelvolix.mlds.business.doc.bean;

import com.pelvolix.mlds.common.base.bean.ShareDetailBean;

/**
 * 文档
 */
public class DocDetailBean extends ShareDetailBean {

	private static final long serialVersionUID = 1L;
}
