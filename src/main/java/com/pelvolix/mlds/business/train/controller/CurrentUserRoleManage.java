/*
 * Opens the training class detail screen, or shows an error toast when there is no parsed detail.
 */
package com.pelvolix.mlds.business.train.controller;

import android.content.Context;

import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.business.train.view.TrainDetailTabActivity;
import com.pelvolix.mlds.common.utils.ActivityUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 进入培训班详情
 */
public class CurrentUserRoleManage {

	/**
	 * @param detail 解析失败时为null，只提示
	 */
	public static void intoDetail(Context context, TrainClassDetail detail) {
		if (detail == null) {
			ToastUtils.show(context, ResourceUtils.getString(R.string.train_questionnaire_prompt_error));
			return;
		}
		// The detail becomes the entity that TrainDetailTabActivity reads in onCreate.
		ActivityUtils.startActivity(context, TrainDetailTabActivity.class, detail);
	}
}
