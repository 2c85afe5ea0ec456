/*
 * LitePal record of the logged-in user. Extending DataSupport lets each instance be saved and
 * queried as a database row, with each private field stored as a column. It holds the login
 * identity, the company, the skin download name and URL, an unread count and two study values. The
 * class only stores values and checks nothing, so any String field stays null until it is set.
 */
package com.pelvolix.mlds.common.base.bean;

import org.litepal.crud.DataSupport;

/**
 * 登录用户信息（本地保存最后一次登录）
 */
public class UserBean extends DataSupport {

	private String my_id;
	private String login_org;
	private String login_name;
	private String password;
	private String company_id;
	private String skin_url;
	private String skin_name;
	/**
	 * Stays 0 until set, because it is a primitive int.
	 */
	private int unread_count;
	/**视频观看进度、学习时长占比达标值（百分数）*/
	private String progress_length;
	/**
	 * Kept as text, like progress_length; nothing here parses it, so readers must convert it
	 * themselves.
	 */
	private String total_playtime;

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getLogin_org() {
		return login_org;
	}

	public void setLogin_org(String login_org) {
		this.login_org = login_org;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getSkin_url() {
		return skin_url;
	}

	public void setSkin_url(String skin_url) {
		this.skin_url = skin_url;
	}

	public String getSkin_name() {
		return skin_name;
	}

	public void setSkin_name(String skin_name) {
		this.skin_name = skin_name;
	}

	public int getUnread_count() {
		return unread_count;
	}

	public void setUnread_count(int unread_count) {
		this.unread_count = unread_count;
	}

	public String getProgress_length() {
		return progress_length;
	}

	public void setProgress_length(String progress_length) {
		this.progress_length = progress_length;
	}

	public String getTotal_playtime() {
		return total_playtime;
	}

	public void setTotal_playtime(String total_playtime) {
		this.total_playtime = total_playtime;
	}
}
