/*
 * ListView that shows category entries and turns a tap into either a deeper category list or a
 * list refresh. loadDir asks the controller to fetch the categories, has it save them, then shows
 * the top level. The controller supplies all the data and handles the no-network and empty cases.
 * The beans last shown are kept so that a tap position can be mapped back to its entry.
 */
package com.pelvolix.mlds.common.base.model.dirlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelvolix.mlds.common.utils.PhoneUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.yqdz.mlds.business.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类目录：一级分类，选中有子分类的分类时显示其子分类；首项为"全部"或所选分类。
 * 选中分类后以其rule_id刷新列表
 */
public class DirLayout extends ListView implements AdapterView.OnItemClickListener {

	private DirControllerImpl controller;
	/**列表的接口*/
	private String listUrl;
	private List<DirBean> dirBeans;

	public DirLayout(Context context, DirControllerImpl controller, String listUrl) {
		super(context);
		this.controller = controller;
		this.listUrl = listUrl;
		setOnItemClickListener(this);
	}

	/**请求并显示一级分类，无网络时交给controller*/
	public void loadDir() {
		// Without a network connection, no request is sent and the controller's noNetWork handles
		// the case.
		if (!PhoneUtils.isNetworkOk(getContext())) {
			controller.noNetWork();
			return;
		}
		controller.requestDirData(new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 3) {
					// Code 3 carries the reply text; if saving fails, null goes to showDirs, which
					// reports no data. Code 1 is ignored, and every other code is passed to
					// noNetWork.
					showDirs(controller.saveDirData((String) msg.obj) ? controller.findFDirData(ResourceUtils.getString(R.string.course_dir_all)) : null);
				} else if (msg.what != 1) {
					controller.noNetWork();
				}
				return true;
			}
		}));
	}

	private void showDirs(List<DirBean> dirs) {
		// A list of size 1 holds only the leading entry, so it is treated as empty too.
		if (dirs == null || dirs.size() <= 1) {
			controller.showNoDatas();
			return;
		}
		dirBeans = dirs;
		List<String> titles = new ArrayList<>();
		for (DirBean dirBean : dirs) {
			// Each row is the title plus its count, for example "Math (12)".
			titles.add(dirBean.getTitleName() + " (" + dirBean.getCount() + ")");
		}
		setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DirBean dirBean = dirBeans.get(position);
		// Position 0 is the leading entry, so tapping it always refreshes the list and never
		// descends. Any other entry with subDirs opens one level deeper.
		if (position > 0 && !StringUtils.isEmpty(dirBean.getSubDirs())) {
			showDirs(controller.findSDirData(dirBean.getTitleName(), dirBean.getRule_id(), dirBean.getSubDirs()));
		} else {
			// The leading entry, and any entry without children, refresh the list at listUrl with
			// the entry's rule_id.
			controller.reshListData(listUrl, dirBean.getRule_id());
		}
	}

	public interface DirControllerImpl {
		void requestDirData(Handler handler);

		/**保存分类，成功返回true*/
		boolean saveDirData(String data);

		/**一级分类，首项为"全部"*/
		List<DirBean> findFDirData(String allText);

		/**所选分类的子分类，首项为所选分类（标题、rule_id）*/
		List<DirBean> findSDirData(String title, String rule_id, String subDirs);

		void reshListData(String url, String rule_id);

		void noNetWork();

		void showNoDatas();
	}
}
