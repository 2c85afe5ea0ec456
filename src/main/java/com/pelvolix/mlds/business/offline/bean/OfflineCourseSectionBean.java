/*
 * A LitePal row for one downloaded section of a course: where it is downloaded from and saved to,
 * its type and size, and its download, encryption and study state. The state getters turn a null
 * or empty value into an empty string.
 */
package com.pelvolix.mlds.business.offline.bean;

import com.pelvolix.mlds.common.utils.StringUtils;

import org.litepal.crud.DataSupport;

/**
 * 课程的小节（下载后保存在本地，文件加密存放）
 */
public class OfflineCourseSectionBean extends DataSupport {

	/**
	 * orgName, user_id, course_id, parent_id and lesson_status have no getters or setters in this
	 * class.
	 */
	private String orgName;
	private String user_id;
	private String course_id;
	private String parent_id;
	private String child_id;
	private String name;
	/**课件类型，同MediaPlayBean的urlType*/
	private String type;
	private String down_url;
	private String savelocalUrl;
	/**nodownload为未下载*/
	private String down_state;
	/**encrypt为已加密，decrypt为明文*/
	private String cryptState;
	private String lesson_status;
	/**studyed为已学习*/
	private String isStudy;
	private String param_string;
	private int size;

	public String getChild_id() {
		return child_id;
	}

	public void setChild_id(String child_id) {
		this.child_id = child_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDown_url() {
		return down_url;
	}

	public void setDown_url(String down_url) {
		this.down_url = down_url;
	}

	public String getSavelocalUrl() {
		return savelocalUrl;
	}

	public void setSavelocalUrl(String savelocalUrl) {
		this.savelocalUrl = savelocalUrl;
	}

	public String getDown_state() {
		// Null and empty both read back as "", so callers can compare with equals without a null
		// check; a section whose state was never set gives "" rather than "nodownload".
		return StringUtils.isEmpty(down_state) ? "" : down_state;
	}

	public void setDown_state(String down_state) {
		this.down_state = down_state;
	}

	public String getCryptState() {
		// Same rule: an unset cryptState reads as "", which matches neither "encrypt" nor
		// "decrypt".
		return StringUtils.isEmpty(cryptState) ? "" : cryptState;
	}

	public void setCryptState(String cryptState) {
		this.cryptState = cryptState;
	}

	public String getIsStudy() {
		// An unset isStudy reads as "", so it equals "studyed" only when explicitly set to that.
		return StringUtils.isEmpty(isStudy) ? "" : isStudy;
	}

	public void setIsStudy(String isStudy) {
		this.isStudy = isStudy;
	}

	public String getParam_string() {
		return param_string;
	}

	public void setParam_string(String param_string) {
		this.param_string = param_string;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
