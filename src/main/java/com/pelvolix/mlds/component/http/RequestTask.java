/*
 * Runs HTTP requests on a shared cached thread pool and reports back through a Handler, so results
 * arrive on that Handler's thread. task sends what 1 at once. It then POSTs the form in the
 * background when params is non-null, reads the body and sends one result message. That message
 * carries the raw body on 2xx, a BaseJson from errorJson on an HTTP error or exception, and no obj
 * on a timeout.
 */
package com.pelvolix.mlds.component.http;

import android.os.Handler;
import android.os.Message;

import com.pelvolix.mlds.common.base.bean.BaseJson;
import com.pelvolix.mlds.common.utils.FileUtils;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.component.db.preferences.PreferencesDB;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：在后台线程请求，结果发回handler所在线程。
 * what：1 开始请求，3 成功（obj为返回的json），7 服务端返回错误（obj为BaseJson），4 请求失败（obj为BaseJson），8 超时
 */
public class RequestTask {

	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final int TIMEOUT = 15000;

	public static String getUrl(String path) {
		// Plain concatenation, so the stored base must end with "/" or the path must start with
		// one.
		return PreferencesDB.getInstance().getMlds() + path;
	}

	public static String getAUrl(String path) {
		return PreferencesDB.getInstance().getAdapterUrl() + path;
	}

	/**平台接口请求，params为空时GET，否则表单POST*/
	public static void task(final String url, final Map<String, Object> params, final Handler handler) {
		// Sent from the caller's thread before the background work is queued, so what 1 reaches
		// the handler ahead of the result.
		handler.sendEmptyMessage(1);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					if (params != null) {
						StringBuilder form = new StringBuilder();
						for (Map.Entry<String, Object> entry : params.entrySet()) {
							if (entry.getValue() != null) {
								// Null values are skipped, and each key and value is URL-encoded
								// as UTF-8 and joined with "&". For example, course_id=k1 and
								// content "a b" give course_id=k1&content=a+b, in map order.
								form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
										.append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
							}
						}
						// Enabling output makes the connection a POST, even for an empty map,
						// which sends an empty body.
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(form.toString().getBytes("UTF-8"));
						out.close();
					}
					int code = conn.getResponseCode();
					boolean ok = code >= 200 && code < 300;
					String body = read(ok ? conn.getInputStream() : conn.getErrorStream());
					conn.disconnect();
					msg.what = ok ? 3 : 7;
					// For a non-2xx reply, the msg from the error body is kept when present, and
					// "HTTP <code>" is used otherwise. A 500 with {"msg":"busy"} gives msg "busy".
					msg.obj = ok ? body : errorJson(body, "HTTP " + code);
				} catch (SocketTimeoutException e) {
					msg.what = 8;
				} catch (Exception e) {
					msg.what = 4;
					// String.valueOf turns a null exception message into the text "null", so msg
					// is never null here.
					msg.obj = errorJson(null, String.valueOf(e.getMessage()));
				}
				handler.sendMessage(msg);
			}
		});
	}

	/**资源站点配置请求*/
	public static void sourceTask(String url, Map<String, Object> params, Handler handler) {
		task(url, params, handler);
	}

	private static String read(InputStream in) throws IOException {
		// getErrorStream can return null when there is no body, and that case reads as "".
		return in == null ? "" : FileUtils.readText(in);
	}

	/**错误信息：优先取返回json中的msg*/
	private static BaseJson errorJson(String body, String fallback) {
		BaseJson json = null;
		try {
			json = JsonUtils.parseToObjectBean(body, BaseJson.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (json == null) {
			json = new BaseJson();
		}
		if (json.getMsg() == null) {
			json.setMsg(fallback);
		}
		return json;
	}
}
