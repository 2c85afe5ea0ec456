/*
 * Stores and queries category rows with LitePal. To replace a tree, callers delete its dirType,
 * save the new beans, then call updateDirBeanSubDirs to record the child lists. Lookups take
 * comma-separated value strings and go through find, which builds one IN query per call.
 */
package com.pelvolix.mlds.common.base.model.dirlayout;

import android.content.ContentValues;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分类目录的本地存取，ids为逗号分隔的my_id
 */
public class DirDao {

	public void deleteDirBeans(String dirType) {
		DataSupport.deleteAll(DirBean.class, "dirType = ?", dirType);
	}

	public void saveDirBeans(List<DirBean> dirBeans) {
		DataSupport.saveAll(dirBeans);
	}

	/**记下每个分类的子分类（subDirs）*/
	public void updateDirBeanSubDirs(String dirType, List<DirBean> dirBeans) {
		for (DirBean parent : dirBeans) {
			StringBuilder subDirs = new StringBuilder();
			// Scans the same list for each parent and joins children in list order. For example,
			// parent A with children B then C gets subDirs "B,C".
			for (DirBean child : dirBeans) {
				if (parent.getMy_id().equals(child.getParent_id())) {
					subDirs.append(subDirs.length() == 0 ? "" : ",").append(child.getMy_id());
				}
			}
			ContentValues values = new ContentValues();
			values.put("subDirs", subDirs.toString());
			// Updates the stored rows, not the beans in memory, so the beans must already be
			// saved. Every parent is written, and those without children get "".
			DataSupport.updateAll(DirBean.class, values, "dirType = ? and my_id = ?", dirType, parent.getMy_id());
		}
	}

	/**my_id在ids中的分类*/
	public List<DirBean> findDirBeans(String dirType, String ids) {
		return find(dirType, "my_id", ids);
	}

	/**parent_id为parentId的分类的my_id*/
	public String findALL_My_id(String dirType, String parentId) {
		StringBuilder ids = new StringBuilder();
		// Joins the matches in query order; no match gives "".
		for (DirBean dirBean : find(dirType, "parent_id", parentId)) {
			ids.append(ids.length() == 0 ? "" : ",").append(dirBean.getMy_id());
		}
		return ids.toString();
	}

	/**column的值在values中的分类的课程数之和*/
	public int findDirCounts(String dirType, String column, String values) {
		int count = 0;
		for (DirBean dirBean : find(dirType, column, values)) {
			count += dirBean.getCount();
		}
		return count;
	}

	private List<DirBean> find(String dirType, String column, String values) {
		// An empty values string still gives one empty condition, because "".split(",") returns
		// one element.
		List<String> conditions = new ArrayList<>(Arrays.asList(values.split(",")));
		StringBuilder where = new StringBuilder("dirType = ? and " + column + " in (");
		for (int i = 0; i < conditions.size(); i++) {
			where.append(i == 0 ? "?" : ",?");
		}
		// LitePal's where takes the clause first and its arguments after it. So the clause goes in
		// at index 0 and dirType at index 1, ahead of the values. For example, column my_id with
		// "a,b" becomes ["dirType = ? and my_id in (?,?)", type, "a", "b"].
		conditions.add(0, where.append(")").toString());
		conditions.add(1, dirType);
		return DataSupport.where(conditions.toArray(new String[0])).find(DirBean.class);
	}
}
