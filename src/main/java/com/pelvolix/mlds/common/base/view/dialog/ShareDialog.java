/*
 * Builds a dialog in code that shows a share item's icon, title, body text and link. Pressing its
 * button hands the title and link to the system share chooser. The dialog title and the chooser
 * title both come from the item's type name.
 */
package com.pelvolix.mlds.common.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolix.mlds.common.base.bean.ShareBean;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 分享对话框：显示分享内容，经系统分享发送标题与链接
 */
public class ShareDialog extends Dialog {

	public ShareDialog(final Context context, final ShareBean shareBean) {
		super(context);
		setTitle(shareBean.getTypeName());
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(40, 20, 40, 20);
		ImageView icon = new ImageView(context);
		icon.setImageResource(shareBean.getResource());
		layout.addView(icon);
		// Three text rows in fixed order: title, body text, link. Each gets its own TextView even
		// when its value is null.
		for (String text : new String[]{shareBean.getTitle(), shareBean.getBd_text(), shareBean.getUrl()}) {
			TextView textView = new TextView(context);
			textView.setText(text);
			layout.addView(textView);
		}
		Button share = new Button(context);
		share.setText(ResourceUtils.getString(R.string.common_share));
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_SUBJECT, shareBean.getTitle());
				// The body is the title, one space, then the link, so title "T" and link "L" send
				// "T L".
				send.putExtra(Intent.EXTRA_TEXT, shareBean.getTitle() + " " + shareBean.getUrl());
				context.startActivity(Intent.createChooser(send, shareBean.getTypeName()));
				// The dialog is dismissed right after the chooser is started, so it is gone when
				// the user comes back from the share target.
				dismiss();
			}
		});
		layout.addView(share);
		setContentView(layout);
	}
}
