/*
 * A Runnable that compares the app's version name with the server version kept in PreferencesDB
 * and, if the server's is newer, posts an update dialog to the given Handler. The confirm button
 * opens the download URL through ACTION_VIEW; with forceUpdate the dialog can't be cancelled and
 * has no later button.
 */
package com.pelvolix.mlds.business.main.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.pelvolix.mlds.common.utils.StringUtils;
import com.pelvolix.mlds.component.db.preferences.PreferencesDB;
import com.yqdz.mlds.business.main.R;

/**
 * 检查更新：站点配置的版本比当前版本新时提示下载，强制更新时不能取消
 */
public class LoadCheckUpdata implements Runnable {

	private Context context;
	private Handler handler;
	private boolean forceUpdate;

	public LoadCheckUpdata(Context context, Handler handler, boolean forceUpdate) {
		this.context = context;
		this.handler = handler;
		this.forceUpdate = forceUpdate;
	}

	@Override
	public void run() {
		try {
			String current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			if (isNewer(PreferencesDB.getInstance().getServerVersion(), current)) {
				// showUpdate builds a dialog, so it is posted to run on the handler's thread
				// rather than the thread running this Runnable.
				handler.post(this::showUpdate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**按"."分段比较版本号*/
	static boolean isNewer(String server, String current) {
		if (StringUtils.isEmpty(server)) {
			return false;
		}
		String[] a = server.split("\\."), b = current.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// Missing segments count as 0, so "2.0" against "2" is equal and gives false, while
			// "1.10" against "1.9" compares 10 with 9 and gives true.
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0, y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	private void showUpdate() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.main_update_title)
				.setMessage(PreferencesDB.getInstance().getServerVDesc()).setCancelable(!forceUpdate)
				.setPositiveButton(R.string.main_update_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PreferencesDB.getInstance().getServerDurl())));
					}
				});
		if (!forceUpdate) {
			builder.setNegativeButton(R.string.main_update_later, null);
		}
		builder.show();
	}
}
