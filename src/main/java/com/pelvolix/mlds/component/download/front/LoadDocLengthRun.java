/*
 * Asks the server for a document's size with a HEAD request, then, on the main thread, passes that
 * size to a DocDownloadImpl and tells it to start the download. run does network work, so it has
 * to be executed off the main thread.
 */
package com.pelvolix.mlds.component.download.front;

import android.content.Context;
import android.os.Handler;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 获取文档大小后开始下载，结果在主线程回调
 */
public class LoadDocLengthRun implements Runnable {

	private Handler handler;
	private DocDownloadImpl docDownloadImpl;
	private String url;

	public LoadDocLengthRun(Context context, DocDownloadImpl docDownloadImpl, String url) {
		this.handler = new Handler(context.getMainLooper());
		this.docDownloadImpl = docDownloadImpl;
		this.url = url;
	}

	@Override
	public void run() {
		int size = 0;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("HEAD");
			// getContentLength returns -1 when the length header is absent, and the clamp turns
			// that into 0. Any failure also leaves the size at 0.
			size = Math.max(conn.getContentLength(), 0);
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		final int docSize = size;
		handler.post(new Runnable() {
			@Override
			public void run() {
				docDownloadImpl.getDocSize(docSize);
				// Runs after getDocSize, and runs even when the size came back as 0.
				docDownloadImpl.startDownloadDoc();
			}
		});
	}

	public interface DocDownloadImpl {
		void getDocSize(int size);

		void startDownloadDoc();
	}
}
