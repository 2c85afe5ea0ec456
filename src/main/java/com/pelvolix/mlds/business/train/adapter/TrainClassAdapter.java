/*
 * Fills each row of a training class list with the cover, name and introduction, using the shared
 * image-text row layout.
 */
package com.pelvolix.mlds.business.train.adapter;

import android.content.Context;

import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.common.base.adapter.SimpleListAdapter;
import com.yqdz.mlds.business.main.R;

import java.util.List;

/**
 * 培训班列表：封面、名称、简介
 */
public class TrainClassAdapter extends SimpleListAdapter {

	public TrainClassAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	public int getLayout() {
		return R.layout.common_item_image_text;
	}

	@Override
	public void initEvent(Object item) {
		TrainClassDetail detail = (TrainClassDetail) item;
		// The default class picture covers loading, failure and a missing cover address.
		ImageLoadDefault(R.id.iv_item_img, R.drawable.default_class, detail.getCover());
		// getName and getTrain_introduction return the placeholder text when the value is empty,
		// so rows never show a blank title or introduction.
		TitleTest(detail.getName());
		TextView(R.id.contentTxt).setText(detail.getTrain_introduction());
	}
}
