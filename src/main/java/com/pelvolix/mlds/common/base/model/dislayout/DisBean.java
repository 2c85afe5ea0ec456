/*
 * Plain data object for one comment or reply; DisView takes my_id from a tapped item to choose
 * whose replies to load.
 */
package com.pelvolix.mlds.common.base.model.dislayout;

/**
 * 评论或回复
 */
public class DisBean {

	private String my_id;
	private String user_name;
	private String content;
	private String create_time;

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
