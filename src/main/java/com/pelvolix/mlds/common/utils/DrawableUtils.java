/*
 * Tells whether an image still shows the no-map placeholder by comparing drawable constant states.
 * An image with no drawable also counts as the placeholder.
 */
package com.pelvolix.mlds.common.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.yqdz.mlds.business.main.R;

public class DrawableUtils {

	/**地址图片是否仍为无地图的默认图*/
	public static boolean equalsByAddress(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		return drawable == null || drawable.getConstantState() == ResourceUtils.getDrawable(R.drawable.train_pic_no_map).getConstantState();
	}
}
