/*
 * Inline player area that reuses MP4PlayLayout and adds an optional tap to pause or resume.
 */
package com.pelvolix.mlds.common.base.model.media.vitamio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvolix.mlds.common.base.model.media.MP4PlayLayout;

/**
 * 页面内的视频播放区
 */
public class VitamioPlayerLayout extends MP4PlayLayout {

	public VitamioPlayerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**点击播放区暂停或继续*/
	public void setCanClickable() {
		// Until this is called, a tap does not toggle playback; calling it again replaces the
		// earlier listener.
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (videoView.isPlaying()) {
					videoView.pause();
				} else {
					videoView.start();
				}
			}
		});
	}
}
