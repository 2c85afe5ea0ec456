/*
 * Wraps a MyDialog preset with the loading text. Show and dismiss check isShowing first, so
 * repeated calls do nothing.
 */
package com.pelvolix.mlds.common.myview.dialog;

import android.content.Context;

import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 页面的加载提示
 */
public class LoadDialog {

	public MyDialog dialog;

	public LoadDialog(Context context) {
		dialog = new MyDialog(context);
		dialog.setMessageText(ResourceUtils.getString(R.string.common_progressbar_loading));
	}

	public void loadDialogShow() {
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void loadDialogDismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Changes the message text whether or not the dialog is showing.
	 */
	public void loadHint(String hint) {
		dialog.setMessageText(hint);
	}
}
