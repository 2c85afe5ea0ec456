/*
 * Inputs for LoadSkinApkNew: the context, the download URL, the file name and the callback that
 * receives the result. Every field is set only in the constructor and has no setter.
 */
package com.pelvolix.mlds.common.base.model.skin;

import android.content.Context;

/**
 * 皮肤包下载参数
 */
public class LoadSkinParams {

	private Context context;
	private String skinUrl;
	private String skinName;
	private LoadSkinAPKImpl loadSkinAPKImpl;

	public LoadSkinParams(Context context, String skinUrl, String skinName, LoadSkinAPKImpl loadSkinAPKImpl) {
		this.context = context;
		this.skinUrl = skinUrl;
		this.skinName = skinName;
		this.loadSkinAPKImpl = loadSkinAPKImpl;
	}

	public Context getContext() {
		return context;
	}

	public String getSkinUrl() {
		return skinUrl;
	}

	public String getSkinName() {
		return skinName;
	}

	public LoadSkinAPKImpl getLoadSkinAPKImpl() {
		return loadSkinAPKImpl;
	}
}
