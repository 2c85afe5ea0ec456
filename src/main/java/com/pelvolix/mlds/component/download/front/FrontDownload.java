/*
 * Downloads a URL to a file on a worker thread while a non-cancelable dialog shows the percentage.
 * It then reports success or failure on the main thread. All UI work goes through a Handler on the
 * main looper, since the worker thread cannot touch views.
 */
package com.pelvolix.mlds.component.download.front;

import android.content.Context;
import android.os.Handler;

import com.pelvolix.mlds.common.myview.dialog.MyDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 前台下载：显示下载进度，完成后在主线程回调
 */
public class FrontDownload {

	private Context context;
	private FrontDownloadImpl downloadImpl;
	private Handler handler;
	private MyDialog dialog;

	public FrontDownload(Context context, FrontDownloadImpl downloadImpl) {
		this.context = context;
		this.downloadImpl = downloadImpl;
		this.handler = new Handler(context.getMainLooper());
	}

	/**
	 * @param size 文件大小，服务端未给出长度时用于计算进度
	 */
	public void startDownload(final String url, final String savePath, final int size) {
		dialog = new MyDialog(context);
		dialog.setCancelable(false);
		// Shows 0% before the first byte arrives.
		progress(0);
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				File temp = new File(savePath + ".tmp");
				boolean success = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Content-Length is used when positive, otherwise the caller's size. If both
					// are 0, the percentage stays 0.
					int length = conn.getContentLength() > 0 ? conn.getContentLength() : size;
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(temp);
					byte[] buffer = new byte[8192];
					long done = 0;
					for (int n; (n = in.read(buffer)) != -1; ) {
						out.write(buffer, 0, n);
						done += n;
						// 500 of 2000 bytes gives 25. done is a long, so done × 100 does not
						// overflow int.
						final int percent = length > 0 ? (int) (done * 100 / length) : 0;
						handler.post(() -> progress(percent));
					}
					out.close();
					in.close();
					// Bytes go to savePath plus ".tmp" and move to savePath only after the whole
					// body has been read.
					success = temp.renameTo(new File(savePath));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Removes a leftover temp file after a failure; after a successful rename there is
				// none left.
				temp.delete();
				final boolean result = success;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The dialog closes before either callback runs.
						dialog.dismiss();
						if (result) {
							downloadImpl.downloadSuccess();
						} else {
							downloadImpl.downloadFail();
						}
					}
				});
			}
		}).start();
	}

	private void progress(int percent) {
		dialog.setMessageText(context.getString(com.yqdz.mlds.business.main.R.string.common_downloading, percent));
	}

	public interface FrontDownloadImpl {
		void downloadSuccess();

		void downloadFail();
	}
}
