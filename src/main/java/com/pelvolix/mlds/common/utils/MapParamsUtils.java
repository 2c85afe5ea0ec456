/*
 * Builds the tag map sent with a request and read back in its callback.
 */
package com.pelvolix.mlds.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求回调标记：消息id与附带对象
 */
public class MapParamsUtils {

	public static final String MESSAGE_ID = "messageId";
	public static final String TAG = "tag";

	public static Map<String, Object> callbackTag(int messageId) {
		// The tag entry is present but null.
		return callbackTag(messageId, null);
	}

	public static Map<String, Object> callbackTag(int messageId, Object tag) {
		Map<String, Object> map = new HashMap<>();
		map.put(MESSAGE_ID, messageId);
		map.put(TAG, tag);
		return map;
	}

	public static int getTag(Map<String, Object> map) {
		// The id is unboxed, so a map without "messageId" throws NullPointerException.
		return (Integer) map.get(MESSAGE_ID);
	}
}
