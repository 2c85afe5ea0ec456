/*
 * Comment panel. On construction it inflates its layout, asks the controller for a dao over a
 * fresh list and loads the comments. Tapping a comment stores its id in the static comment_id,
 * opens the reply panel and loads that comment's replies with the same item view class. The send
 * button posts the typed reply for comment_id.
 */
package com.pelvolix.mlds.common.base.model.dislayout;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvolix.mlds.common.base.adapter.ItemViewAdapter;
import com.pelvolix.mlds.common.base.bean.BaseJson;
import com.pelvolix.mlds.common.base.dao.SimpleFragmentDao;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.yqdz.mlds.business.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论视图：评论列表；点击评论显示其回复，可回复
 */
public class DisView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**当前查看回复的评论*/
	public static String comment_id;
	private DisControllerImpl controller;
	private SimpleFragmentDao disDao;
	private View replyPanel;
	private EditText replyText;

	public DisView(Context context, DisControllerImpl controller) {
		super(context);
		this.controller = controller;
		setOrientation(VERTICAL);
		inflate(context, R.layout.common_dis_view, this);
		replyPanel = findViewById(R.id.dis_reply_panel);
		replyText = findViewById(R.id.commondContent);
		findViewById(R.id.rightBtn).setOnClickListener(this);
		// No adapter is passed here, but onItemClick later casts disDao's adapter to
		// ItemViewAdapter, so setUIDao must put one of that type there.
		disDao = controller.setUIDao(new ArrayList<>(), null, findViewById(R.id.dis_list_container));
		controller.requestDisList(disDao);
		// Registered after requestDisList, so the list view is read only after the controller has
		// the dao.
		controller.getDisListView().getRefreshableView().setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Static, so every DisView shares this id, and onClick sends the reply to it.
		comment_id = ((DisBean) parent.getItemAtPosition(position)).getMy_id();
		replyPanel.setVisibility(VISIBLE);
		List<Object> replies = new ArrayList<>();
		Class<?> itemView = ((ItemViewAdapter) disDao.getAdapter()).getItemViewClass();
		// Each tap builds a new list and adapter, so the replies of an earlier comment are not
		// kept.
		controller.requestReplayDisList(controller.setUIDao(replies, new ItemViewAdapter(getContext(), replies, itemView), replyPanel));
		controller.refreshDis();
	}

	@Override
	public void onClick(View v) {
		String desc = replyText.getText().toString().trim();
		// Input that is blank or only whitespace sends nothing, because the text is trimmed first.
		if (StringUtils.isEmpty(desc)) {
			return;
		}
		controller.requestSendDisReplay(comment_id, desc, new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 3) {
					// The input is cleared only on success, so text that failed to send stays for
					// another try.
					replyText.setText("");
					controller.refreshDis();
				} else if (msg.what == 4 || msg.what == 7) {
					ToastUtils.show(getContext(), ((BaseJson) msg.obj).getMsg());
				}
				return true;
			}
		}));
	}
}
