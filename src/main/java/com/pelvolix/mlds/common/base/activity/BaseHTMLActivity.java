/*
 * Shows a web page in a WebView, using the url and title from the HTMLParamsBean in
 * "serializeEntity". JavaScript is enabled, and pages open inside this activity.
 */
package com.pelvolix.mlds.common.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvolix.mlds.common.base.bean.HTMLParamsBean;

/**
 * 网页页面，参数HTMLParamsBean以"serializeEntity"传入
 */
public class BaseHTMLActivity extends BaseActionbarActivity {

	private HTMLParamsBean paramsBean;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate because actionBarTitle reads paramsBean during that call.
		paramsBean = (HTMLParamsBean) getIntent().getSerializableExtra("serializeEntity");
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, links load inside this WebView instead of going to an external
		// browser.
		webView.setWebViewClient(new WebViewClient());
		super.onCreate(savedInstanceState);
		setContentView(webView);
		webView.loadUrl(paramsBean.getUrl());
	}

	@Override
	public View getBaseView() {
		return webView;
	}

	@Override
	public String actionBarTitle() {
		return paramsBean.getTitle();
	}
}
