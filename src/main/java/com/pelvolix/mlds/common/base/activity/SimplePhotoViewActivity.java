/*
 * Shows one image full-screen, from the "url" extra, through the shared image loader. The
 * "defaultImg" resource is used for loading, failure and an empty url alike.
 */
package com.pelvolix.mlds.common.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.common.utils.ImageLoaderHelper;

/**
 * 查看单张图片："url"为图片地址，"defaultImg"为加载中与失败时的图片
 */
public class SimplePhotoViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView photo = new ImageView(this);
		setContentView(photo);
		// If the extra is missing, 0 is passed for all three image states.
		int defaultImg = getIntent().getIntExtra("defaultImg", 0);
		ZXYApplication.imageLoader.displayImage(getIntent().getStringExtra("url"), photo,
				ImageLoaderHelper.configDisplay(defaultImg, defaultImg, defaultImg));
	}
}
