/*
 * Overlay layer added over a base view, filling it, that shows either a spinner with loading text
 * or an error text. Each display call records a flag: 0 for loading, 1 for network error, 2 for
 * service error. Taps on the layer reach the retry callback, with that flag, only while an error
 * is shown.
 */
package com.pelvolix.mlds.common.base.view.prompt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 加载中、网络异常、服务异常的提示，加在baseView中；异常时点击重试
 */
public class BasePromptView implements View.OnClickListener {

	public static final int NETWORK_ERROR = 1;
	public static final int SERVICE_ERROR = 2;

	private PromptOnclickCallBack callBack;
	private LinearLayout promptLayout;
	private ProgressBar progressBar;
	private TextView promptText;
	/**
	 * Last shown state; 0 means loading and makes taps do nothing.
	 */
	private int clickFlag;

	public BasePromptView(Context context, PromptOnclickCallBack callBack, View baseView) {
		this.callBack = callBack;
		promptLayout = new LinearLayout(context);
		promptLayout.setOrientation(LinearLayout.VERTICAL);
		promptLayout.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		promptText = new TextView(context);
		promptLayout.addView(progressBar);
		promptLayout.addView(promptText);
		promptLayout.setOnClickListener(this);
		((ViewGroup) baseView).addView(promptLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void displayLoad() {
		show(0, R.string.common_progressbar_loading);
	}

	public void displayNetworkError() {
		show(NETWORK_ERROR, R.string.common_network_wrong);
	}

	public void displayServiceError() {
		show(SERVICE_ERROR, R.string.common_service_error);
	}

	/**
	 * Takes a View visibility constant, for example View.GONE to hide the layer once data has
	 * arrived.
	 */
	public void displayLayout(int visibility) {
		promptLayout.setVisibility(visibility);
	}

	private void show(int flag, int textId) {
		clickFlag = flag;
		// The spinner shows only for flag 0. Both error states hide it and keep only the text.
		progressBar.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
		promptText.setText(ResourceUtils.getString(textId));
		displayLayout(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (clickFlag != 0) {
			callBack.refresh(clickFlag);
		}
	}
}
