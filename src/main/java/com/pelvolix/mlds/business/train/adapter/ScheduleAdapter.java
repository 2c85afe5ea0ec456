/*
 * Fills each row of a schedule list with an icon chosen by schedule type, the schedule's name and
 * its start time, using the shared image-text row layout.
 */
package com.pelvolix.mlds.business.train.adapter;

import android.content.Context;

import com.pelvolix.mlds.business.train.bean.ScheduleBean;
import com.pelvolix.mlds.common.base.adapter.SimpleListAdapter;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.yqdz.mlds.business.main.R;

import java.util.List;

/**
 * 排期列表：类型图标、名称、开始时间
 */
public class ScheduleAdapter extends SimpleListAdapter {

	public ScheduleAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	public int getLayout() {
		return R.layout.common_item_image_text;
	}

	@Override
	public void initEvent(Object item) {
		ScheduleBean schedule = (ScheduleBean) item;
		// Only type "1" gets the teaching icon; any other type, including null, gets the other
		// icon. The url is null, so the chosen default drawable is what appears.
		ImageLoadDefault(R.id.iv_item_img, StringUtils.isEquals(schedule.getType(), "1") ? R.drawable.train_icon_teaching : R.drawable.train_icon_other, null);
		TitleTest(schedule.getName());
		TextView(R.id.contentTxt).setText(schedule.getBegin_time());
	}
}
