/*
 * Loads paged list data for one screen. loadData writes the page number into the dao's params,
 * sends the dao's URL through RequestTask and parses the reply into dao.getJsonBean() objects. It
 * then updates the dao's list and adapter, saves the list through LocalDateInterface if one is
 * set, and runs the caller's completion callback. The dao is shared state and must already hold a
 * params map, list, adapter, bean class and view.
 */
package com.pelvolix.mlds.common.base.controller;

import android.os.Handler;
import android.os.Message;

import com.pelvolix.mlds.common.base.dao.SimpleFragmentDao;
import com.pelvolix.mlds.common.base.request.BaseLoadRequestHandler;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.common.utils.ListUtils;
import com.pelvolix.mlds.component.http.RequestTask;
import com.pelvolix.mlds.component.listcache.LocalDateInterface;

import java.util.List;

/**
 * 列表分页加载：按页请求dao的接口，解析后放入dao的列表并刷新adapter
 */
public class SimpleFragmentController {

	private SimpleFragmentDao dao;
	private LocalDateInterface localDate;
	/**已加载到的页*/
	private int page = 1;

	public SimpleFragmentController(SimpleFragmentDao dao) {
		this(dao, null);
	}

	public SimpleFragmentController(SimpleFragmentDao dao, LocalDateInterface localDate) {
		this.dao = dao;
		this.localDate = localDate;
	}

	public SimpleFragmentDao getDao() {
		return dao;
	}

	public int getPage() {
		return page;
	}

	/**
	 * 加载一页，第1页替换列表，之后的页追加；结束时（成功或失败）执行complete
	 */
	public void loadData(final int loadPage, final Runnable complete) {
		// Overwrites any earlier "page" value in the shared params map, which is reused on every
		// call.
		dao.getParams().put("page", loadPage);
		RequestTask.task(dao.getRequestUrl(), dao.getParams(), new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					// Code 1 returns at once without running complete; only the other codes reach
					// the callback at the end.
					case 1:
						return true;
					case 3:
						List<?> result = JsonUtils.parseToObjectList((String) msg.obj, dao.getJsonBean());
						if (loadPage == 1) {
							dao.getList().clear();
						}
						// page advances only when the reply has items. For example, after page 3
						// loads, an empty page 4 leaves getPage() at 3.
						if (!ListUtils.isEmpty(result)) {
							dao.getList().addAll(result);
							page = loadPage;
						}
						// Saving runs after the clear or append, so the stored copy is the whole
						// list on screen, not just the new page.
						if (localDate != null && localDate.isNeedSave()) {
							localDate.save(dao.getList());
						}
						dao.getAdapter().notifyDataSetChanged();
						break;
					default:
						// Any code other than 1 and 3 comes here; showFailure shows a toast only
						// for 4, 7 and 8.
						BaseLoadRequestHandler.showFailure(dao.getBaseView().getContext(), msg);
						break;
				}
				if (complete != null) {
					complete.run();
				}
				return true;
			}
		}));
	}
}
