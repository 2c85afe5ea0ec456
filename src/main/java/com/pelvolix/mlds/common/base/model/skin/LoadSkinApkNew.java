/*
 * Downloads the skin package named in LoadSkinParams into the skin directory through
 * FrontDownload, and passes success or failure to the callback in the params.
 */
package com.pelvolix.mlds.common.base.model.skin;

import com.pelvolix.mlds.common.utils.StringUtils;
import com.pelvolix.mlds.component.download.front.FrontDownload;

import java.io.File;

/**
 * 下载用户的皮肤包，没有皮肤时不下载
 */
public class LoadSkinApkNew implements FrontDownload.FrontDownloadImpl {

	private LoadSkinParams params;

	public LoadSkinApkNew(LoadSkinParams params) {
		this.params = params;
	}

	public void loadSkinApk() {
		// A missing URL or name ends the call here with no callback.
		if (StringUtils.isEmpty(params.getSkinUrl()) || StringUtils.isEmpty(params.getSkinName())) {
			return;
		}
		File skin = new File(LoadSkinManager.skinDir(), params.getSkinName());
		// Creates the skin directory first, so the download has a folder to write into.
		skin.getParentFile().mkdirs();
		new FrontDownload(params.getContext(), this).startDownload(params.getSkinUrl(), skin.getPath(), 0);
	}

	@Override
	public void downloadSuccess() {
		params.getLoadSkinAPKImpl().completeLoadSkinApk();
	}

	@Override
	public void downloadFail() {
		params.getLoadSkinAPKImpl().errorLoadSkinApk();
	}
}
