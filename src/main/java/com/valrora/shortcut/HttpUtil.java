/*
 * Fetches a URL with a plain GET on a new background thread and hands the whole response body,
 * decoded as UTF-8, to a callback. Any IOException, including an error status or a refused
 * connection, is logged as a warning and delivered as null. Connect and read each time out after
 * ten seconds.
 */
package com.valrora.shortcut;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
	
	private static final LogUtil LOG = new LogUtil(true, "HttpUtil");
	
	/**
	 * 请求结果回调
	 */
	public interface HttpCallbackString {
		/**
		 * @param result 响应内容(UTF-8), 请求失败时为null
		 */
		void result(String result);
	}

	/**
	 * 在后台线程以GET请求url, 并把响应内容交给callback
	 * 
	 * @param url
	 * @param callback
	 */
	public static void openUrl(final String url, final HttpCallbackString callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The callback runs on this new thread named HttpUtil, not on the caller's thread.
				callback.result(get(url));
			}
		}, "HttpUtil").start();
	}

	private static String get(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// An error status throws here, so the caller gets null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			LOG.w("openUrl--failed: " + url + " " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
