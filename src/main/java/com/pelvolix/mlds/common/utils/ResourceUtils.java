/*
 * Resolves strings, colors and drawables through the application context, so callers need no
 * activity and no activity theme applies.
 */
package com.pelvolix.mlds.common.utils;

import android.graphics.drawable.Drawable;

import com.pelvolix.mlds.business.main.ZXYApplication;

/**
 * 资源读取
 */
public class ResourceUtils {

	public static String getString(int id) {
		return ZXYApplication.getContext().getString(id);
	}

	public static int getColor(int id) {
		return ZXYApplication.getContext().getColor(id);
	}

	public static Drawable getDrawable(int id) {
		return ZXYApplication.getContext().getDrawable(id);
	}
}
