/*
 * Holds one learning path list entry as plain strings (id, name, cover, description, target days
 * and type), with a getter and setter for each field; no field is checked or converted.
 */
package com.pelvolix.mlds.business.path.bean;

/**
 * 学习路线列表条目
 */
public class PathBean {

	private String path_id;
	private String name;
	private String cover;
	private String description;
	private String target_day;
	private String type;

	public String getPath_id() {
		return path_id;
	}

	public void setPath_id(String path_id) {
		this.path_id = path_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTarget_day() {
		return target_day;
	}

	public void setTarget_day(String target_day) {
		this.target_day = target_day;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
