/*
 * Base class for full-screen video. It builds an MP4PlayLayout, starts the bean's media, sends
 * playback completion to playBack just as the back key does, and exposes the layout's position and
 * progress figures.
 */
package com.pelvolix.mlds.common.base.model.media;

import android.os.Bundle;

/**
 * 视频播放页：播放结束或返回时交给回调，由回调关闭
 */
public abstract class VideoActivity extends MediaBaseActivity {

	protected MP4PlayLayout playLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		playLayout = new MP4PlayLayout(this, null);
		playLayout.setOnCompletionListener(mp -> playBack());
		setContentView(playLayout);
		// mediaPlayBean must be present, because its type is read here without a null check.
		playLayout.startCoursePlay(mediaPlayBean, getIntent().getBooleanExtra("isCarchLoad", false), mediaPlayBean.getUrlType());
	}

	@Override
	public int getVideoViewCurrentPosition() {
		return playLayout.getVideoViewCurrentPosition();
	}

	@Override
	public float getProgress() {
		return playLayout.getVideoProgress();
	}

	public float getStudyProgress() {
		return playLayout.getStudyProgress();
	}

	/**本次学习时长（秒）*/
	public long getStudyTime() {
		// Uses the activity's own entry second, so it also counts the time before playback began.
		return System.currentTimeMillis() / 1000 - inTime;
	}

	public String getVedioTime() {
		return mediaPlayBean.getVedioTime();
	}
}
