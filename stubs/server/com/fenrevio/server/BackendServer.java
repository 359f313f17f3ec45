/*
 * Stand-in for the app's backend (car.example, shop.example, api.example, server.example) and its image
 * host (img.example). It is not the real service: tests and the start class run it on 127.0.0.1 and point
 * the app at it as an HTTP proxy (http.proxyHost / http.proxyPort).
 */
package com.fenrevio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * HTTP plumbing of the stand-in backend: takes the proxied requests (absolute URIs), merges query and
 * form/multipart fields, lets {@link Backend} answer by path and serves images on img.example.
 */
public final class BackendServer {
	private final Backend backend = new Backend();
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "backend-stand-in");
		t.setDaemon(true);
		return t;
	});
	private final HttpServer http;

	private BackendServer() throws IOException {
		backend.load(seedFile());
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		http.start();
	}

	/** Binds 127.0.0.1 on a free port and loads the seed data. */
	public static BackendServer start() throws IOException {
		return new BackendServer();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Reloads the seed data and forgets everything remembered since start. */
	public void reset() {
		try {
			backend.load(seedFile());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** stubs/server/seed.json from the working directory, else from a parent of the class location. */
	private static File seedFile() {
		File file = new File("stubs/server/seed.json");
		try {
			File dir = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			for (; !file.isFile() && dir != null; dir = dir.getParentFile()) {
				file = new File(dir, "stubs/server/seed.json");
			}
		} catch (Exception e) {
			// no code source: only the working directory counts
		}
		return file.isFile() ? file : new File("stubs/server/seed.json");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
			String path = uri.getPath() == null ? "/" : uri.getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (ex.getRequestMethod().equals("GET") && host.equals("img.example")) {
				byte[] image = backend.uploaded(path);
				String imageType = image != null && !path.endsWith(".png") ? "image/jpeg" : "image/png";
				if (image == null && path.toLowerCase().matches(".*\\.(png|jpe?g)")) {
					image = png(path);
				}
				send(ex, image == null ? 404 : 200, imageType, image == null ? new byte[0] : image);
				return;
			}
			if (!ex.getRequestMethod().equals("POST")) {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			Map<String, String> fields = new LinkedHashMap<>();
			form(uri.getRawQuery(), fields);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
			JSONObject answer;
			if (type != null && type.startsWith("multipart/form-data") && boundary.find()) {
				Object[] file = multipart(body, boundary.group(1), fields);
				answer = backend.answer(path, fields, (String) file[0], (byte[]) file[1]);
			} else {
				form(new String(body, StandardCharsets.UTF_8), fields);
				answer = backend.answer(path, fields, null, null);
			}
			if (answer == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	/** Adds the fields of an urlencoded text (query string or form body); later values win. */
	private static void form(String text, Map<String, String> fields) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
			if (!name.isEmpty()) {
				fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
	}

	/** Adds the text parts of a multipart body to fields; returns {file name, file bytes} of the file part (or nulls). */
	private static Object[] multipart(byte[] body, String boundary, Map<String, String> fields) {
		Object[] file = new Object[2];
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length + 2; // skip the CRLF after the delimiter
			int next = indexOf(body, delimiter, start);
			if (next < 0) {
				break;
			}
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headersEnd > 0 && headersEnd < next) {
				String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
				byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
				Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
				Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
				if (fileName.find()) {
					file[0] = fileName.group(1);
					file[1] = content;
				} else if (name.find()) {
					fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			at = next;
		}
		return file;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** An 8x8 PNG of one colour derived from the path. */
	static byte[] png(String path) throws IOException {
		int h = path.hashCode(), size = 8;
		byte[] raw = new byte[size * (1 + 3 * size)];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				for (int c = 0; c < 3; c++) {
					raw[y * (1 + 3 * size) + 1 + 3 * x + c] = (byte) (96 + (h >>> (8 * c) & 0x7f));
				}
			}
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflater = new DeflaterOutputStream(z)) {
			deflater.write(raw);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] name = type.getBytes(StandardCharsets.ISO_8859_1);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(name);
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
