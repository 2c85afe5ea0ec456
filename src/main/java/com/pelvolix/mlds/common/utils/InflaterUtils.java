/*
 * Inflates layouts with no parent, so the root's layout params from XML are not applied. The lint
 * warning about that is suppressed.
 */
package com.pelvolix.mlds.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

@SuppressLint("InflateParams")
public class InflaterUtils {

	public static View inflater(LayoutInflater inflater, int layoutId) {
		return inflater.inflate(layoutId, null);
	}

	public static View inflater(Context context, int layoutId) {
		return inflater(LayoutInflater.from(context), layoutId);
	}
}
