/*
 * Keeps the path of the skin package in use, built under the app's private files directory.
 */
package com.pelvolix.mlds.common.base.model.skin;

import com.pelvolix.mlds.business.main.ZXYApplication;

/**
 * 当前使用的皮肤包
 */
public class LoadSkinManager {

	private static String dlPluginPackage;

	public static String skinDir() {
		// Ends with a slash, so a skin name can be appended directly.
		return ZXYApplication.getContext().getFilesDir() + "/skin/";
	}

	public static void cleanDlPluginPackage() {
		dlPluginPackage = null;
	}

	public static void setDlPluginPackage(String skinName) {
		dlPluginPackage = skinDir() + skinName;
	}

	/**皮肤包文件，未使用皮肤时为null*/
	public static String getDlPluginPackage() {
		return dlPluginPackage;
	}
}
