/*
 * Installs an input filter that drops surrogate and other-symbol characters from typed or pasted
 * text. It replaces any filters already on the field.
 */
package com.pelvolix.mlds.common.myview.view;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * 输入框过滤表情符号
 */
public class EmojiFilter {

	public static void filtEmojiEditText(Context context, EditText editText) {
		editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
			StringBuilder text = new StringBuilder();
			for (int i = start; i < end; i++) {
				char c = source.charAt(i);
				int type = Character.getType(c);
				if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
					text.append(c);
				}
			}
			// Returning null keeps the input unchanged; otherwise the filtered text is used
			// instead.
			return text.length() == end - start ? null : text;
		}});
	}
}
