/*
 * Holds the values for sharing an item: type, picture, title, drawable resource, text, url, id and
 * type name. shareType, bd_pic and id have setters only.
 */
package com.pelvolix.mlds.common.base.bean;

/**
 * 分享内容
 */
public class ShareBean {

	private String shareType;
	private String bd_pic;
	private String title;
	/**
	 * A resource id, unlike the other fields, which are all strings.
	 */
	private int resource;
	private String bd_text;
	private String url;
	private String id;
	private String typeName;

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public void setBd_pic(String bd_pic) {
		this.bd_pic = bd_pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getResource() {
		return resource;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public String getBd_text() {
		return bd_text;
	}

	public void setBd_text(String bd_text) {
		this.bd_text = bd_text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
