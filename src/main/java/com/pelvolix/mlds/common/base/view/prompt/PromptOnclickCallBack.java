package com.pelvolix.mlds.common.base.view.prompt;

/**
 * 提示视图点击重试回调
 */
public interface PromptOnclickCallBack {

	/**
	 * @param clickFlag 1 网络异常，2 服务异常
	 */
	void refresh(int clickFlag);
}
