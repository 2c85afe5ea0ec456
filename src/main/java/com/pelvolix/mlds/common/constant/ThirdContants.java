/*
 * Builds a share link from the stored platform address, the last saved user's company id, the
 * object id and the share type.
 */
package com.pelvolix.mlds.common.constant;

import com.pelvolix.mlds.common.base.bean.UserBean;
import com.pelvolix.mlds.component.db.preferences.PreferencesDB;

import org.litepal.crud.DataSupport;

/**
 * 第三方分享常量
 */
public class ThirdContants {

	/**分享链接：平台地址 + share?copid=公司id&id=分享对象id&type=分享类型*/
	public static String getUrl(String shareType, String id) {
		UserBean user = DataSupport.findLast(UserBean.class);
		// The address is joined with no separator added. With no saved user, copid stays empty,
		// giving "copid=&id=7&type=…".
		return PreferencesDB.getInstance().getMlds() + "share?copid=" + (user == null ? "" : user.getCompany_id())
				+ "&id=" + id + "&type=" + shareType;
	}
}
