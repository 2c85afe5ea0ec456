/*
 * A LitePal row for one chapter of a downloaded course, keyed by orgName, user_id and course_id,
 * with its sections held in itemlist.
 */
package com.pelvolix.mlds.business.offline.bean;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 课程的章（下载后保存在本地）
 */
public class OfflineCourseChapterBean extends DataSupport {

	/**
	 * orgName and user_id are stored with the row but have no getters or setters in this class.
	 */
	private String orgName;
	private String user_id;
	private String course_id;
	/**章id（scorm id）*/
	private String parent_id;
	private String registerId;
	private String name;
	private List<OfflineCourseSectionBean> itemlist;

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getRegisterId() {
		return registerId;
	}

	public void setRegisterId(String registerId) {
		this.registerId = registerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<OfflineCourseSectionBean> getItemlist() {
		return itemlist;
	}

	public void setItemlist(List<OfflineCourseSectionBean> itemlist) {
		this.itemlist = itemlist;
	}
}
