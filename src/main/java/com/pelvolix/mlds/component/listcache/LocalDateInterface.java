/*
 * Contract for saving a list locally, deciding whether to save, and reloading it.
 */
package com.pelvolix.mlds.component.listcache;

import java.util.List;

/**
 * 列表数据的本地缓存
 */
public interface LocalDateInterface {

	void save(List<Object> list);

	boolean isNeedSave();

	void findLocalData();
}
