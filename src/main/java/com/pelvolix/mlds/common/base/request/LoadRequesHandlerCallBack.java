package com.pelvolix.mlds.common.base.request;

import java.util.Map;

/**
 * 请求成功回调
 */
public interface LoadRequesHandlerCallBack {

	/**
	 * @param callbackTag 请求时带的标记，可为空
	 * @param resultJson 返回的json
	 */
	void onSuccess(Map<String, Object> callbackTag, String resultJson);
}
