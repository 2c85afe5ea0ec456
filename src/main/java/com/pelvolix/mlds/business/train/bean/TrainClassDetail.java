/*
 * Serializable training class data that travels between screens in intent extras. It holds the id,
 * name, cover, introduction, class and user status codes, a site map address and the lecturers.
 * Only the name and introduction getters replace empty values with a placeholder; the others
 * return whatever was stored.
 */
package com.pelvolix.mlds.business.train.bean;

import com.pelvolix.mlds.common.base.bean.BaseBean;

import java.util.List;

/**
 * 培训班详情
 */
public class TrainClassDetail extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Used as the class id in detail requests and in assessment and exam checks.
	 */
	private String my_id;
	private String name;
	private String cover;
	private String train_introduction;
	/**班级状态：2 报名阶段，3 已开始，4 已结束*/
	private String class_status;
	/**用户报名状态：0 未报名 ～ 5 已放弃*/
	private String user_status;
	private String site_map_url;
	/**讲师*/
	private List<LecturerBean> list;

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getName() {
		// An empty or null name reads as the common "none yet" string, so titles and rows always
		// have text.
		return showTemporaryIsEmpty(name);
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

	public String getTrain_introduction() {
		// An empty introduction reads as the same placeholder as an empty name.
		return showTemporaryIsEmpty(train_introduction);
	}

	public void setTrain_introduction(String train_introduction) {
		this.train_introduction = train_introduction;
	}

	public String getClass_status() {
		return class_status;
	}

	public void setClass_status(String class_status) {
		this.class_status = class_status;
	}

	public String getUser_status() {
		return user_status;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public String getSite_map_url() {
		return site_map_url;
	}

	public void setSite_map_url(String site_map_url) {
		this.site_map_url = site_map_url;
	}

	public List<LecturerBean> getList() {
		return list;
	}

	public void setList(List<LecturerBean> list) {
		this.list = list;
	}
}
