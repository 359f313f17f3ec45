/*
 * Downloads an image over HTTP and decodes it to a Bitmap on the calling thread, with a 10 s
 * connect limit and a 20 s read limit.
 */
package com.fenrevio.car.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载工具: 同步下载并解码网络图片, 要在子线程中调用.
 */
public class BitmapUtil {

	/** 下载 url 的图片, 任何错误都返回 null. */
	public static Bitmap returnBitMap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream is = conn.getInputStream();
			// decodeStream returns null for data it cannot decode, so callers get null both for
			// bad data and for thrown errors.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on success and on failure whenever a connection object was created.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
