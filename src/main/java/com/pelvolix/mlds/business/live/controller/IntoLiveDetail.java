/*
 * Opens a live session in BaseHTMLActivity, passing the session's URL and name as the page
 * parameters.
 */
package com.pelvolix.mlds.business.live.controller;

import android.content.Context;

import com.pelvolix.mlds.business.live.bean.LiveBean;
import com.pelvolix.mlds.common.base.activity.BaseHTMLActivity;
import com.pelvolix.mlds.common.base.bean.HTMLParamsBean;
import com.pelvolix.mlds.common.utils.ActivityUtils;

/**
 * 进入直播：在网页中观看
 */
public class IntoLiveDetail {

	/**
	 * @param from 入口，如"live"
	 */
	public static void intoDetail(Context context, LiveBean liveBean, String from) {
		// liveBean must be non-null, since its getters are called directly.
		ActivityUtils.startActivity(context, BaseHTMLActivity.class, new HTMLParamsBean(liveBean.getUrl(), liveBean.getName()));
	}
}
