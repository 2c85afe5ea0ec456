/*
 * Holds a path's details and its course directory as a list of chapters. It is Serializable
 * because PathDetailActivity reads it from the "serializeEntity" Intent extra, and its chapters
 * and their sections must be Serializable too for that to work.
 */
package com.pelvolix.mlds.business.path.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 学习路线详情：路线中课程的目录
 */
public class PathDetailBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String path_id;
	private String name;
	private String description;
	private String course_id;
	/**
	 * register_id is sent together with path_id and the course id when play info is requested.
	 */
	private String register_id;
	private List<PathCourseChapterBean> list;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getRegister_id() {
		return register_id;
	}

	public void setRegister_id(String register_id) {
		this.register_id = register_id;
	}

	public List<PathCourseChapterBean> getList() {
		return list;
	}

	public void setList(List<PathCourseChapterBean> list) {
		this.list = list;
	}
}
