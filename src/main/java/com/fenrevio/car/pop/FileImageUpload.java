/*
 * uploadFile writes one part named "file" of type image/jpeg, copies the file into it in 4 KB
 * chunks, closes the body with the final boundary, then asks for the status. Every exception is
 * printed and caught, and the method returns nothing, so the caller gets no result or error back.
 */
package com.fenrevio.car.pop;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以 multipart/form-data 上传一个图片文件, name 作为服务器端的文件名. uploadFile 会阻塞,
 * 要在子线程里调用.
 */
public class FileImageUpload {
	private static final String BOUNDARY = "----FileImageUploadBoundary";
	private final File file;
	private final String url;
	private final String name;

	public FileImageUpload(Context context, File file, String url, String name) {
		this.file = file;
		this.url = url;
		this.name = name;
	}

	public void uploadFile() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
					+ name + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;) {
				out.write(b, 0, n);
			}
			in.close();
			// The closing delimiter is CRLF, then the boundary followed by "--", which marks where
			// the file bytes end.
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			// With no streaming mode set, the body is buffered and sent only when the response is
			// requested, so this call performs the upload. The code it returns is ignored.
			conn.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
