/*
 * Serializable base for beans, with helpers that turn empty strings into display text.
 */
package com.pelvolix.mlds.common.base.bean;

import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.yqdz.mlds.business.main.R;

import java.io.Serializable;

/**
 * bean基类：空值的显示处理
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**为空时显示"暂无"*/
	protected String showTemporaryIsEmpty(String text) {
		// Null and empty both count as empty here, per StringUtils.isEmpty; for example "" becomes
		// the "none yet" string, and "abc" is returned as is.
		return StringUtils.isEmpty(text) ? ResourceUtils.getString(R.string.common_pause_no) : text;
	}

	/**为空时显示空串*/
	protected String showIsEmpty(String text) {
		// Turns null into "" so views never receive null text.
		return StringUtils.isEmpty(text) ? "" : text;
	}

	/**为空时显示资源文字*/
	protected String setEmptyTxt(String text, int stringResId) {
		// Like showTemporaryIsEmpty, but the caller picks the replacement string resource.
		return StringUtils.isEmpty(text) ? ResourceUtils.getString(stringResId) : text;
	}
}
