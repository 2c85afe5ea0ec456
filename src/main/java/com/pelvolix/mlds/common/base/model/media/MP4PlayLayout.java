/*
 * FrameLayout that wraps a VideoView with standard controls. startCoursePlay stores the bean,
 * notes the start second, opens the URL and seeks to the saved position. The two progress methods
 * then give a playback fraction from the player and a study fraction from the saved and elapsed
 * seconds.
 */
package com.pelvolix.mlds.common.base.model.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 视频、音频播放：从断点开始，计算播放与学习进度
 */
public class MP4PlayLayout extends FrameLayout {

	/**是否有视频在播放*/
	public static boolean isPlayVedioNow;
	protected VideoView videoView;
	private MediaPlayBean mediaPlayBean;
	/**开始播放时刻（秒）*/
	private long inTime;

	public MP4PlayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		videoView = new VideoView(context);
		videoView.setMediaController(new MediaController(context));
		addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/**
	 * @param isCarchLoad 是否为本地文件
	 * @param videoType mp4或mp3
	 */
	public void startCoursePlay(MediaPlayBean bean, boolean isCarchLoad, String videoType) {
		mediaPlayBean = bean;
		// Whole seconds, to match the seconds-based totalTime and time values used in
		// getStudyProgress.
		inTime = System.currentTimeMillis() / 1000;
		videoView.setVideoPath(bean.getMideaUrl());
		// Seeks before starting. A missing or unparseable suspenddata reads as 0, so playback
		// begins at the start. isCarchLoad and videoType are not read here.
		videoView.seekTo((int) parse(bean.getSuspenddata()));
		videoView.start();
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		videoView.setOnCompletionListener(listener);
	}

	public MediaPlayBean getMediaPlayBean() {
		return mediaPlayBean;
	}

	public int getVideoViewCurrentPosition() {
		return videoView.getCurrentPosition();
	}

	public long getInTime() {
		return inTime;
	}

	/**播放进度：位置 / 时长*/
	public float getVideoProgress() {
		int duration = videoView.getDuration();
		// For example, 30000 ms into a 120000 ms video gives 0.25. An unknown duration (0 or less)
		// gives 0.
		return duration > 0 ? (float) videoView.getCurrentPosition() / duration : 0;
	}

	/**学习进度：（已累计学习时长 + 本次时长）/ 视频时长*/
	public float getStudyProgress() {
		float videoTime = parse(mediaPlayBean.getVedioTime());
		// For example, totalTime 300, 60 s since the start and time 600 give (300 + 60) / 600 =
		// 0.6. The result is not capped at 1.
		return videoTime > 0 ? (parse(mediaPlayBean.getTotalTime()) + System.currentTimeMillis() / 1000 - inTime) / videoTime : 0;
	}

	public void resetVedioView() {
		videoView.stopPlayback();
	}

	private static float parse(String number) {
		try {
			return Float.parseFloat(number);
		} catch (Exception e) {
			// Any parse failure, including null input, reads as 0.
			return 0;
		}
	}
}
