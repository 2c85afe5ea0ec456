/*
 * Sends a request through RequestTask and splits the outcome. Code 3 passes the reply text and the
 * caller's tag map to the callback; every other code goes to showFailure. SimpleFragmentController
 * also calls showFailure, so both show failures the same way.
 */
package com.pelvolix.mlds.common.base.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelvolix.mlds.common.base.bean.BaseJson;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.pelvolix.mlds.component.http.RequestTask;
import com.yqdz.mlds.business.main.R;

import java.util.Map;

/**
 * 请求处理：成功时交给回调，失败、超时提示
 */
public class BaseLoadRequestHandler {

	private Context context;
	private LoadRequesHandlerCallBack callBack;

	public BaseLoadRequestHandler(Context context, LoadRequesHandlerCallBack callBack) {
		this.context = context;
		this.callBack = callBack;
	}

	public void sendRequest(String url, Map<String, Object> params) {
		sendRequest(url, params, null);
	}

	/**
	 * callbackTag comes back unchanged with the reply, so one callback can tell several requests
	 * apart; the shorter overload passes null.
	 */
	public void sendRequest(String url, Map<String, Object> params, final Map<String, Object> callbackTag) {
		RequestTask.task(url, params, new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					case 3:
						callBack.onSuccess(callbackTag, (String) msg.obj);
						break;
					// Code 1 also lands here, and showFailure ignores it.
					default:
						showFailure(context, msg);
						break;
				}
				return true;
			}
		}));
	}

	/**提示请求失败（4）、服务端错误（7）与超时（8）*/
	public static void showFailure(Context context, Message msg) {
		switch (msg.what) {
			case 4:
				ToastUtils.show(context, ResourceUtils.getString(R.string.common_request_exception));
				break;
			case 7:
				// Code 7 carries a BaseJson whose message is shown as it is; codes other than 4, 7
				// and 8 show nothing.
				ToastUtils.show(context, ((BaseJson) msg.obj).getMsg());
				break;
			case 8:
				ToastUtils.show(context, ResourceUtils.getString(R.string.request_timeout_error));
				break;
		}
	}
}
