/*
 * String checks plus a length guard that shows a toast.
 */
package com.pelvolix.mlds.common.utils;

import android.content.Context;

import com.yqdz.mlds.business.main.R;

/**
 * 字符串工具
 */
public class StringUtils {

	/**null、空串或只有空白时为空*/
	public static boolean isEmpty(String str) {
		// "  " counts as empty because the string is trimmed first.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isEquals(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	/**超过最大长度时提示并返回true*/
	public static boolean superLongString(Context context, int length, int maxLength) {
		if (length > maxLength) {
			// The max length is formatted into the hint text. For example, length 201 with max 200
			// shows the hint and returns true.
			ToastUtils.show(context, context.getString(R.string.common_super_long_hint, maxLength));
			return true;
		}
		return false;
	}
}
