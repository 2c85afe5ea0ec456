/*
 * Maps class status codes to button states: "2" is sign-up, "3" started and "4" ended.
 * displayBtnStatus acts only on started or ended, giving the button its label and the disabled
 * background. Any other code, including sign-up, leaves the button untouched.
 */
package com.pelvolix.mlds.business.train.controller;

import android.widget.Button;

import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 班级状态
 *
 */
public class TrianClassStatesManage extends StatusManage{

	public static void displayBtnStatus(Button btnStatus,TrainClassDetail bean){
		// Used by TrainClassRoleManage whenever the class is not in sign-up, so codes other than
		// "3" and "4" leave the button unchanged.
		if(isStart(bean.getClass_status())){
			dispalyBtnOpt(btnStatus, R.string.train_status_start, true);
			btnStatus.setBackgroundColor(ResourceUtils.getColor(R.color.btn_disabled));
		}else
		if(isEnd(bean.getClass_status())){
			dispalyBtnOpt(btnStatus, R.string.train_status_end, true);
			btnStatus.setBackgroundColor(ResourceUtils.getColor(R.color.btn_disabled));
		}
	}
	
	/**
	 * 是否为报名阶段
	 * @param class_status
	 */
	public static boolean isSignUp(String class_status){
		return StringUtils.isEquals(class_status,"2");
	}
	/**
	 * 是否为已开始
	 * @param class_status
	 */
	public static boolean isStart(String class_status){
		return StringUtils.isEquals(class_status,"3");
	}
	/**
	 * 是否为已结束
	 * @param class_status
	 */
	public static boolean isEnd(String class_status){
		return StringUtils.isEquals(class_status,"4");
	}
}
