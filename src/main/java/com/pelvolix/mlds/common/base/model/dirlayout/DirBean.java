/*
 * LitePal row for one category entry, stored and queried through DataSupport. Rows are grouped by
 * dirType, so several category trees share one table. A parent link is a parent_id that matches
 * another row's my_id.
 */
package com.pelvolix.mlds.common.base.model.dirlayout;

import org.litepal.crud.DataSupport;

/**
 * 分类目录（保存在本地，顶级分类的parent_id为ParentId）
 */
public class DirBean extends DataSupport {

	private String dirType;
	private String my_id;
	private String parent_id;
	private String titleName;
	private String rule_id;
	private int count;
	/**
	 * Comma-separated my_id values of the direct children, written by DirDao.updateDirBeanSubDirs;
	 * it is "" when the entry has no children.
	 */
	private String subDirs;

	public String getDirType() {
		return dirType;
	}

	public void setDirType(String dirType) {
		this.dirType = dirType;
	}

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getRule_id() {
		return rule_id;
	}

	public void setRule_id(String rule_id) {
		this.rule_id = rule_id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getSubDirs() {
		return subDirs;
	}

	public void setSubDirs(String subDirs) {
		this.subDirs = subDirs;
	}
}
