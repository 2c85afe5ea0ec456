/*
 * Shows one discussion entry as a vertical pair of text views built in code: the first holds the
 * user name and creation time, the second the content.
 */
package com.pelvolix.mlds.business.path.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolix.mlds.common.base.adapter.ItemViewAdapter;
import com.pelvolix.mlds.common.base.model.dislayout.DisBean;

/**
 * 学习路线的评论条目：评论人、时间与内容
 */
public class DetailDisView extends LinearLayout implements ItemViewAdapter.ItemView {

    private TextView userText;
    private TextView contentText;

    public DetailDisView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(16, 12, 16, 12);
        userText = new TextView(context);
        contentText = new TextView(context);
        addView(userText);
        addView(contentText);
    }

    @Override
    public void setItem(Object item) {
        // Items must be DisBean objects; any other type fails the cast.
        DisBean dis = (DisBean) item;
        // Two spaces separate the name from the time.
        userText.setText(dis.getUser_name() + "  " + dis.getCreate_time());
        contentText.setText(dis.getContent());
    }
}
