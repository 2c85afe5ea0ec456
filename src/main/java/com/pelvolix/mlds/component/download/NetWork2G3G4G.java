/*
 * Asks before playing on a non-WiFi network. On OK it calls back into the context, which must
 * implement NetWorkImpl.
 */
package com.pelvolix.mlds.component.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yqdz.mlds.business.main.R;

/**
 * 非WiFi网络下播放的提示，确定后由页面（NetWorkImpl）开始播放
 */
public class NetWork2G3G4G {

	private Context context;

	public NetWork2G3G4G(Context context) {
		this.context = context;
	}

	public void show2G3G4G() {
		// The cast happens only when OK is pressed, so a context without NetWorkImpl fails at that
		// moment with ClassCastException. Cancel just closes the dialog.
		new AlertDialog.Builder(context).setMessage(R.string.course_network_2g3g4g)
				.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((NetWorkImpl) context).requestPlayInfoStartStudy();
					}
				}).setNegativeButton(R.string.common_center_popup_cancle_txt, null).show();
	}

	public interface NetWorkImpl {
		void requestPlayInfoStartStudy();
	}
}
