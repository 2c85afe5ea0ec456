/*
 * Base activity that keeps every live instance in a shared static list and gives each instance a
 * loading dialog.
 */
package com.pelvolix.mlds.common.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelvolix.mlds.common.myview.dialog.LoadDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类：记录打开的页面，提供加载对话框
 */
public class BaseActivity extends Activity {

	/**打开中的页面*/
	public static List<Activity> activities = new ArrayList<>();
	public LoadDialog loadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activities.add(this);
		loadDialog = new LoadDialog(this);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before the activity goes away, so the dialog does not outlive its window.
		loadDialog.loadDialogDismiss();
		activities.remove(this);
		super.onDestroy();
	}
}
