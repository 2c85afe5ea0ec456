/*
 * Marks a live session; it adds no fields to ShareDetailBean and fixes serialVersionUID at 1.
 */
package com.pelvolix.mlds.business.live.bean;

import com.pelvolix.mlds.common.base.bean.ShareDetailBean;

/**
 * 直播
 */
public class LiveBean extends ShareDetailBean {

	private static final long serialVersionUID = 1L;
}
