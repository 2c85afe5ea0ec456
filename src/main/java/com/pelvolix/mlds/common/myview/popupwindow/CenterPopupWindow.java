/*
 * Focusable popup, full width and as tall as its content, centered on the activity's window. Its
 * title, content and two button views are found by id in whatever content view it currently holds.
 */
package com.pelvolix.mlds.common.myview.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yqdz.mlds.business.main.R;

/**
 * 居中的提示弹窗：标题、内容与左右两个按钮
 */
public class CenterPopupWindow extends PopupWindow {

	private Activity activity;

	/**
	 * @param outsideTouchable 点击弹窗外是否关闭
	 */
	public CenterPopupWindow(Activity activity, boolean outsideTouchable) {
		// The window starts with the inflated common_center_popup layout as its content.
		super(View.inflate(activity, R.layout.common_center_popup, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		setOutsideTouchable(outsideTouchable);
		// A background drawable is set alongside the outside-touch option, because on older
		// Android versions a PopupWindow without one does not close on outside touches.
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
	}

	/**以view为内容显示在页面中央*/
	public void showPopup(View view) {
		// This replaces the content, so the getters below return null unless view contains those
		// ids.
		setContentView(view);
		showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	public TextView getTitle() {
		return getContentView().findViewById(R.id.title);
	}

	public TextView getContent() {
		return getContentView().findViewById(R.id.contentTxt);
	}

	public TextView getLeftBtn() {
		return getContentView().findViewById(R.id.leftBtn);
	}

	public TextView getRightBtn() {
		return getContentView().findViewById(R.id.rightBtn);
	}
}
