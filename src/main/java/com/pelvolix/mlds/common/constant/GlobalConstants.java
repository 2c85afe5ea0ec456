/*
 * Builds paths under the app's private files directory. Each call reads that directory anew from
 * the application context, and both results end with "/".
 */
package com.pelvolix.mlds.common.constant;

import com.pelvolix.mlds.business.main.ZXYApplication;

/**
 * 本地文件目录（应用自身的files目录下）
 */
public class GlobalConstants {

	/**下载的课程，以"/"结尾*/
	public static String saveDownedCourseDir() {
		return ZXYApplication.getContext().getFilesDir() + "/course/";
	}

	/**打开过的文档缓存*/
	public static String saveDocCarchFileDir() {
		return ZXYApplication.getContext().getFilesDir() + "/doc/carch/";
	}
}
