/*
 * Holds a path's brief, a description and target days, which PathDetailActivity shows in place of
 * the detail description.
 */
package com.pelvolix.mlds.business.path.bean;

/**
 * 学习路线简介
 */
public class PathDetailBriefBean {

	private String description;
	private String target_day;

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
}
