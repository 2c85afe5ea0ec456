/*
 * Stand-in for LitePal's LogUtil (org.litepal), which no registry serves: debug logging.
 */
package org.litepal.util;

import android.util.Log;

public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
