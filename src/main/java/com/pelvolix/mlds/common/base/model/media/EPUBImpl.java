/*
 * Callback that receives the EPUB reader activity when study ends, so the implementer can record
 * progress.
 */
package com.pelvolix.mlds.common.base.model.media;

import com.pelvolix.mlds.component.third.epub.EpubMainActivity;

/**
 * 学习结束回调：保存学习进度
 */
public interface EPUBImpl {

	void playBack(EpubMainActivity activity);
}
