/*
 * Base class for course viewers. onCreate reads the MediaPlayBean extra and notes the entry
 * second, and the back key goes to the subclass's playBack instead of the default close.
 */
package com.pelvolix.mlds.common.base.model.media;

import android.os.Bundle;

import com.pelvolix.mlds.common.base.activity.BaseActivity;

/**
 * 课件播放页基类：播放参数以"serializeEntity"传入，返回或播放结束时交给回调保存进度
 */
public abstract class MediaBaseActivity extends BaseActivity {

	protected MediaPlayBean mediaPlayBean;
	/**进入时刻（秒）*/
	protected long inTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mediaPlayBean = (MediaPlayBean) getIntent().getSerializableExtra("serializeEntity");
		// Whole seconds since the epoch, so subtracting it from a later currentTimeMillis / 1000
		// gives the seconds studied.
		inTime = System.currentTimeMillis() / 1000;
		// If the extra is missing, mediaPlayBean stays null and only the title step is skipped.
		if (mediaPlayBean != null) {
			setTitle(mediaPlayBean.getMediaTitle());
		}
	}

	public MediaPlayBean getMediaPlayBean() {
		return mediaPlayBean;
	}

	/**断点位置，非视频为0*/
	public int getVideoViewCurrentPosition() {
		return 0;
	}

	public long getInTime() {
		return inTime;
	}

	/**学习进度 0～1*/
	public abstract float getProgress();

	/**学习结束，交给回调*/
	protected abstract void playBack();

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the screen closes only if playBack finishes it.
		playBack();
	}
}
