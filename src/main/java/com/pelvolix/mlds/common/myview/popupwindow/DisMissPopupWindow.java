/*
 * PopupWindow whose every dismissal, whether by the user or by code, is forwarded to a caller's
 * callback.
 */
package com.pelvolix.mlds.common.myview.popupwindow;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 关闭时回调的弹窗
 */
public class DisMissPopupWindow extends PopupWindow {

	public DisMissPopupWindow(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}

	/**
	 * Sets the only dismiss listener, replacing any earlier one.
	 */
	public void setDismissPupInter(final DismissPupInter dismissPupInter) {
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				dismissPupInter.dismissPup();
			}
		});
	}

	public interface DismissPupInter {
		void dismissPup();
	}
}
