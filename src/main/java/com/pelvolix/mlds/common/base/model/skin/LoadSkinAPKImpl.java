/*
 * Progress, success and failure callbacks for a skin package download.
 */
package com.pelvolix.mlds.common.base.model.skin;

/**
 * 皮肤包下载的回调
 */
public interface LoadSkinAPKImpl {

	void loadingSkinApk(int loadingPercent);

	void completeLoadSkinApk();

	void errorLoadSkinApk();
}
