/*
 * Fills each row of a lecturer list with the lecturer's head photo, name and title, using the
 * shared image-text row layout.
 */
package com.pelvolix.mlds.business.train.adapter;

import android.content.Context;

import com.pelvolix.mlds.business.train.bean.LecturerBean;
import com.pelvolix.mlds.common.base.adapter.SimpleListAdapter;
import com.yqdz.mlds.business.main.R;

import java.util.List;

/**
 * 讲师列表：头像、姓名、职称
 */
public class LecturerAdapter extends SimpleListAdapter {

	public LecturerAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	public int getLayout() {
		return R.layout.common_item_image_text;
	}

	@Override
	public void initEvent(Object item) {
		LecturerBean lecturer = (LecturerBean) item;
		// The default head image is shown while the photo loads, when loading fails, and when
		// there is no photo address.
		ImageLoadDefault(R.id.iv_item_img, R.drawable.default_head, lecturer.getHead_photo());
		TitleTest(lecturer.getName());
		TextView(R.id.contentTxt).setText(lecturer.getTitle());
	}
}
