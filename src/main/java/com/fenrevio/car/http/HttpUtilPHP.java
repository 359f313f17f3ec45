/*
 * invokePost queues a job that calls post and then response. The executor is static, so requests
 * from every subclass instance share one thread and wait for each other. response runs on that
 * worker thread, not the handler's thread, so subclasses must go through the handler to touch
 * views.
 */
package com.fenrevio.car.http;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求基类: 在一个工作线程里按发出的顺序把参数以表单方式 POST 到 url, 结束后把返回的字符串交给
 * 子类的 response, 失败时交 null. 子类按自己的 tag 选择解析方式, 所以这里不使用 what.
 */
public abstract class HttpUtilPHP {
	private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

	public void invokePost(final Handler handler, int what, final String url,
			final String[][] params) {
		WORKER.execute(new Runnable() {
			public void run() {
				response(post(url, params), handler);
			}
		});
	}

	private static String post(String url, String[][] params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// Each entry needs at least two elements. A shorter entry throws inside the try, and
			// the call returns null. A null param[1] sends only the key and '=', so
			// {{"a","1"},{"b",null}} becomes a=1&b=.
			for (String[] param : params) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(param[0], "UTF-8")).append('=');
				if (param[1] != null) {
					body.append(URLEncoder.encode(param[1], "UTF-8"));
				}
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Waits up to 10 s to connect and 20 s between reads; a timeout throws and ends in
			// null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, such as 201 or 500, gives null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;) {
				buffer.write(b, 0, n);
			}
			in.close();
			return buffer.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including both early null returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public abstract void response(String result, Handler handler);
}
