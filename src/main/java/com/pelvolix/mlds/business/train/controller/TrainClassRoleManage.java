/*
 * Sets a class's status button from the class status and the user's enrollment status. During
 * sign-up (class status "2"), it tests user_status against the predicates below in order and
 * applies the matching label with StatusManage.dispalyBtnOpt. In any other class status, it hands
 * the button to TrianClassStatesManage, which handles only started and ended.
 */
package com.pelvolix.mlds.business.train.controller;

import android.widget.Button;

import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.yqdz.mlds.business.main.R;

public class TrainClassRoleManage extends StatusManage {

	/**
	 * bean must be non-null. If a user_status matches none of the predicates (not empty, not
	 * "0"–"5"), the button is left unchanged.
	 */
	public static void displayBtnStatus(Button btnStatus,TrainClassDetail bean){
		if(TrianClassStatesManage.isSignUp(bean.getClass_status())){
			if(isNotSignUp(bean.getUser_status())){
				dispalyBtnOpt(btnStatus, R.string.train_status_sign_up, false);	
			}else
			if(isWaitConfirm(bean.getUser_status())){
				dispalyBtnOpt(btnStatus,R.string.train_status_confirm,false);
			}else
			if(isCheck(bean.getUser_status())){
				dispalyBtnOpt(btnStatus, R.string.train_status_check, true);
				// Checking and refused also get the disabled background. Pass and give-up keep
				// whatever background the button already had.
				btnStatus.setBackgroundColor(ResourceUtils.getColor(R.color.btn_disabled));
			}else
			if(isPass(bean.getUser_status())){
				dispalyBtnOpt(btnStatus, R.string.train_status_pass, true);
			}else
			if(isRefusal(bean.getUser_status())){
				dispalyBtnOpt(btnStatus, R.string.train_status_refusal, true);
				btnStatus.setBackgroundColor(ResourceUtils.getColor(R.color.btn_disabled));
			}else
			if(isGiveUp(bean.getUser_status())){
				dispalyBtnOpt(btnStatus, R.string.train_status_give_up, true);
			}
		}else{
			TrianClassStatesManage.displayBtnStatus(btnStatus, bean);
		}
	}
	
	/**
	 * 是否为未报名
	 * @param user_status
	 */
	public static boolean isNotSignUp(String user_status){
		// Null or empty counts as not signed up, the same as "0", so a missing status still shows
		// the sign-up label.
		return StringUtils.isEquals("0",user_status)||StringUtils.isEmpty(user_status);
	}
	/**
	 * 是否为待确认
	 * @param user_status
	 */
	public static boolean isWaitConfirm(String user_status){
		return StringUtils.isEquals("1",user_status);
	}
	
	/**
	 * 是否为审核状态
	 * @param user_status
	 */
	public static boolean isCheck(String user_status){
		return StringUtils.isEquals("2",user_status);
	}
	/**
	 * 是否报名通过
	 * @param user_status
	 */
	public static boolean isPass(String user_status){
		return StringUtils.isEquals("3", user_status);
	}
	/**
	 * 报名否决
	 * @param user_status
	 */
	public static boolean isRefusal(String user_status){
		return StringUtils.isEquals("4",user_status);
	}
	/**
	 * 是否放弃
	 * @param user_status
	 */
	public static boolean isGiveUp(String user_status){
		return StringUtils.isEquals("5",user_status);
	}
}
