/*
 * Stand-in for LitePal 1.x's ClusterQuery (org.litepal), which no registry serves: the query that
 * DataSupport.where starts; find reads the matching rows into models.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

	private final String[] conditions;

	ClusterQuery(String[] conditions) {
		this.conditions = conditions;
	}

	public <T> List<T> find(Class<T> modelClass) {
		return DataSupport.query(modelClass, DataSupport.selection(conditions), DataSupport.args(conditions), "id", null);
	}
}
