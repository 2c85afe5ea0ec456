/*
 * Sets a status button's label from a string resource and turns clicks on or off.
 */
package com.pelvolix.mlds.business.train.controller;

import android.widget.Button;

import com.pelvolix.mlds.common.utils.ResourceUtils;

/**
 * 状态按钮的显示
 */
public class StatusManage {

	/**
	 * @param stringResId 按钮文字
	 * @param disabled 是否不可点击
	 */
	static void dispalyBtnOpt(Button btnStatus, int stringResId, boolean disabled) {
		btnStatus.setText(ResourceUtils.getString(stringResId));
		// The flag is inverted, so passing disabled=true leaves the button unclickable.
		btnStatus.setEnabled(!disabled);
	}
}
