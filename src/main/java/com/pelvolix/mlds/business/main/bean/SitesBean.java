/*
 * A plain holder for one site's murl value.
 */
package com.pelvolix.mlds.business.main.bean;

/**
 * 站点
 */
public class SitesBean {

	private String murl;

	public String getMurl() {
		return murl;
	}

	public void setMurl(String murl) {
		this.murl = murl;
	}
}
