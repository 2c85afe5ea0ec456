/*
 * Base activity whose title comes from actionBarTitle, set right after the base onCreate.
 */
package com.pelvolix.mlds.common.base.activity;

import android.os.Bundle;
import android.view.View;

/**
 * 带标题栏的Activity：标题取自actionBarTitle()
 */
public abstract class BaseActionbarActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Because this runs inside super.onCreate, subclasses must load whatever actionBarTitle
		// reads before they call super.onCreate.
		setTitle(actionBarTitle());
	}

	/**页面内容*/
	public abstract View getBaseView();

	public abstract String actionBarTitle();
}
