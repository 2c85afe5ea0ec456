/*
 * Finds text views and sets their text.
 */
package com.pelvolix.mlds.common.utils;

import android.view.View;
import android.widget.TextView;

public class ViewUtils {

	public static TextView getTextView(View parent, int id) {
		// The cast fails if the id belongs to a non-text view, and a missing id gives null.
		return (TextView) parent.findViewById(id);
	}

	public static void setText(TextView textView, String text) {
		textView.setText(text);
	}
}
