/*
 * Full-screen video screen whose end-of-study step goes to the static videoImpl.
 */
package com.pelvolix.mlds.common.base.model.media.vitamio;

import com.pelvolix.mlds.common.base.model.media.VideoActivity;
import com.pelvolix.mlds.common.base.model.media.VideoImpl;

/**
 * 全屏视频播放（"isCarchLoad"为本地文件）
 */
public class VitamioPlayerActivity extends VideoActivity {

	public static VideoImpl videoImpl;

	@Override
	protected void playBack() {
		// Does not call finish, so closing the screen is left to videoImpl.
		videoImpl.playBack(this);
	}
}
