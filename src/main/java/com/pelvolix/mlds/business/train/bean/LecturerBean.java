/*
 * Holds one lecturer's details as strings. Most getters pass the stored value through BaseBean
 * helpers before returning it. The brief goes through setEmptyTxt with the empty-introduction
 * string resource, and the other getters use showTemporaryIsEmpty; my_id and head_photo are
 * returned exactly as stored.
 */
package com.pelvolix.mlds.business.train.bean;

import com.pelvolix.mlds.common.base.bean.BaseBean;
import com.yqdz.mlds.business.main.R;

import java.io.Serializable;

/**
 * 讲师信息
 *
 */
public class LecturerBean extends BaseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String my_id;
	private String level;
	private String phone;
	private String email;
	private String name;
	private String title;
	private String head_photo;
	private String brief;
	
	
	
	public String getMy_id() {
		return my_id;
	}
	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}
	public String getLevel() {
		return showTemporaryIsEmpty(level);
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getPhone() {
		return showTemporaryIsEmpty(phone);
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return showTemporaryIsEmpty(email);
	}
	public void setEmail(String email) {
		// Unlike level, phone and title, email and name go through showTemporaryIsEmpty on write
		// as well as on read. The stored value has already been filtered once, and the getter
		// filters it again.
		this.email = showTemporaryIsEmpty(email);
	}
	public String getName() {
		return showTemporaryIsEmpty(name);
	}
	public void setName(String name) {
		this.name = showTemporaryIsEmpty(name);
	}
	public String getTitle() {
		return showTemporaryIsEmpty(title);
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getHead_photo() {
		// Returned raw, with no placeholder substitution, so callers get null or empty as stored.
		return head_photo;
	}
	public void setHead_photo(String head_photo) {
		this.head_photo = head_photo;
	}
	public String getBrief() {
		return setEmptyTxt(brief, R.string.train_lecturer_empty_introduction);
	}
	public void setBrief(String brief) {
		// The brief is filtered with the same resource on both write and read, matching its
		// getter.
		this.brief = setEmptyTxt(brief,R.string.train_lecturer_empty_introduction);
	}

	
	


}
