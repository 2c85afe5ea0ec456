/*
 * Callback that receives the video activity when study ends, so the implementer can record
 * progress.
 */
package com.pelvolix.mlds.common.base.model.media;

/**
 * 学习结束回调：保存学习进度
 */
public interface VideoImpl {

	void playBack(VideoActivity activity);
}
