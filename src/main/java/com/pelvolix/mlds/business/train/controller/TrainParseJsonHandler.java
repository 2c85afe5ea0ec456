/*
 * Builds a TrainClassDetail from a class JSON string. The lecturer array under "list" is parsed on
 * its own as LecturerBean items and then set on the detail.
 */
package com.pelvolix.mlds.business.train.controller;

import com.alibaba.fastjson.JSONException;
import com.pelvolix.mlds.business.train.bean.LecturerBean;
import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.common.utils.JsonUtils;

import java.util.List;

public class TrainParseJsonHandler {
	/**
	 * 解析班级json
	 * @param json
	 */
	public static TrainClassDetail parseJson(String json){
		// A JSONException from either parse is printed and the method returns null, so callers
		// must check for null.
		try {
			TrainClassDetail detail = JsonUtils.parseToObjectBean(json, TrainClassDetail.class);
			List<LecturerBean> list = JsonUtils.parseToObjectList(JsonUtils.getKeyResult(json, "list"), LecturerBean.class);
			detail.setList(list);
			return detail;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
