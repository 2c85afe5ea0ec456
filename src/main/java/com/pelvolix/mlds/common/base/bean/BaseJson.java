/*
 * Holds the msg text from a server response.
 */
package com.pelvolix.mlds.common.base.bean;

/**
 * 接口返回的提示信息
 */
public class BaseJson {

	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
