/*
 * Untitled dialog with a spinner and a message line, built in code. Cancel events can be forwarded
 * to a caller.
 */
package com.pelvolix.mlds.common.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框：进度与提示文字，用户取消时回调
 */
public class MyDialog extends Dialog {

	private TextView messageText;

	public MyDialog(Context context) {
		super(context);
		// This must run before setContentView, otherwise the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(40, 40, 40, 40);
		layout.addView(new ProgressBar(context));
		messageText = new TextView(context);
		messageText.setPadding(30, 30, 0, 0);
		layout.addView(messageText);
		setContentView(layout);
	}

	public void setMessageText(String text) {
		messageText.setText(text);
	}

	/**用户取消对话框时回调*/
	public void setDismissImpl(final DismissImpl dismissImpl) {
		// Only cancel is hooked, so a back press or other cancel calls onDismiss, but dismiss()
		// from code does not. This replaces any earlier cancel listener.
		setOnCancelListener(dialog -> dismissImpl.onDismiss());
	}

	public interface DismissImpl {
		void onDismiss();
	}
}
