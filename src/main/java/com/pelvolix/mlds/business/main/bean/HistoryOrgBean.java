/*
 * A LitePal row recording a site that was logged into, with its name, murl and a creation time;
 * only setters are present.
 */
package com.pelvolix.mlds.business.main.bean;

import org.litepal.crud.DataSupport;

/**
 * 登录过的机构站点
 */
public class HistoryOrgBean extends DataSupport {

	private String name;
	private String murl;
	private long createTime;

	public void setName(String name) {
		this.name = name;
	}

	public void setMurl(String murl) {
		this.murl = murl;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
