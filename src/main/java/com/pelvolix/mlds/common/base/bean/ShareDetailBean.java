/*
 * Serializable base bean for shared items (id, name, description, url), passed in intent extras.
 * ShareDetailActivity shows the name and description, and offers to open the url.
 */
package com.pelvolix.mlds.common.base.bean;

import java.io.Serializable;

/**
 * 分享打开的内容：名称、简介与地址
 */
public class ShareDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String my_id;
	private String name;
	private String description;
	/**
	 * The enter button in ShareDetailActivity shows only when this is non-empty.
	 */
	private String url;

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
