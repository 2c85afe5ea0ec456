/*
 * A LitePal row for a locally saved site, holding its name and murl with plain getters and
 * setters.
 */
package com.pelvolix.mlds.business.main.bean;

import org.litepal.crud.DataSupport;

/**
 * 机构站点（本地保存）
 */
public class OrgBean extends DataSupport {

	private String name;
	private String murl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMurl() {
		return murl;
	}

	public void setMurl(String murl) {
		this.murl = murl;
	}
}
