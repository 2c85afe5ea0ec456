/*
 * Single shared logger that forwards debug messages to Android's Log.
 */
package com.pelvolix.mlds.common.utils;

import android.util.Log;

public class LogUtils {

	private static final LogUtils logger = new LogUtils();

	public static LogUtils getLogger() {
		return logger;
	}

	public void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
