/*
 * Thin wrappers over fastjson for beans, lists and single top-level values.
 */
package com.pelvolix.mlds.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * json解析（fastjson）
 */
public class JsonUtils {

	public static <T> T parseToObjectBean(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	public static <T> List<T> parseToObjectList(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}

	/**取json顶层key的值，对象和数组返回其json串；不是json对象时抛出JSONException*/
	public static String getKeyResult(String json, String key) {
		// A null parse result is turned into a JSONException, so callers deal with one error type.
		JSONObject object = JSON.parseObject(json);
		if (object == null) {
			throw new JSONException("not a json object: " + json);
		}
		// Returns null when the key is absent.
		return object.getString(key);
	}
}
