/*
 * Shows the site's notice in a dialog with one OK button, and does nothing when
 * StringUtils.isEmpty reports the text empty.
 */
package com.pelvolix.mlds.business.main.controller;

import android.app.AlertDialog;
import android.content.Context;

import com.pelvolix.mlds.common.utils.StringUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 站点配置中的公告
 */
public class ShowAlertMsgPop {

	public static void judgeAlertMsg(Context context, String alertMsg) {
		if (!StringUtils.isEmpty(alertMsg)) {
			new AlertDialog.Builder(context).setMessage(alertMsg).setPositiveButton(R.string.common_ok, null).show();
		}
	}
}
