// Replacement of xUtils 2 HttpUtils: form POSTs over HttpURLConnection to the server named by `dd.server`, replies on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs each request on a new daemon thread rather than a shared pool, and uses only the path and
 * query of any URL.
 */
public class HttpUtils {

	public <T> void send(HttpRequest.HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		inBackground(new Runnable() {
			@Override
			@SuppressWarnings("unchecked")
			public void run() {
				try {
					HttpURLConnection conn = open(url);
					// Always POST, whatever method is passed, unlike xUtils, which sends the given
					// one.
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(params.toFormBody());
					out.close();
					final String body = new String(read(conn), StandardCharsets.UTF_8);
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(new ResponseInfo<T>((T) body));
						}
					});
				} catch (final IOException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), e.getMessage());
						}
					});
				}
			}
		});
	}

	static void inBackground(Runnable task) {
		Thread t = new Thread(task, "xutils");
		t.setDaemon(true);
		t.start();
	}

	/** Opens the URL's path and query on the server named by `dd.server`. */
	static HttpURLConnection open(String url) throws IOException {
		String base = System.getProperty("dd.server", "http://127.0.0.1:18012").replaceAll("/+$", "");
		int host = url.indexOf("://");
		int path = url.indexOf('/', host < 0 ? 0 : host + 3);
		String rest = host < 0 ? url : path < 0 ? "" : url.substring(path);
		HttpURLConnection conn = (HttpURLConnection) new URL(base + (rest.startsWith("/") || rest.isEmpty() ? rest : "/" + rest)).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		return conn;
	}

	/** The reply's body; a status of 300 or more is an IOException. */
	static byte[] read(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		if (code >= 300) {
			conn.disconnect();
			throw new IOException(code + " " + conn.getResponseMessage());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
