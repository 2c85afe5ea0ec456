/*
 * Shows a web course in a WebView with JavaScript enabled and reports full progress, because
 * opening it counts as completing it.
 */
package com.pelvolix.mlds.common.base.model.media;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * html5、sco、asset课件
 */
public class Html5Activity extends MediaBaseActivity {

	public static Html5Impl html5Impl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(mediaPlayBean.getMideaUrl());
	}

	/**打开即学完*/
	@Override
	public float getProgress() {
		return 1;
	}

	@Override
	protected void playBack() {
		// html5Impl is static and must be set before the back key is pressed. finish comes after
		// the callback, so the callback can still read the activity.
		html5Impl.playBack(this);
		finish();
	}
}
