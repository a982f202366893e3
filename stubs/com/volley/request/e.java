// Stand-in for Volley's RequestQueue (obfuscated as com.volley.request.e): sends each request with
// HttpURLConnection on a worker thread and delivers the reply or the error on the main thread.
package com.volley.request;

import android.os.Handler;
import android.os.Looper;

import com.volley.d.d;
import com.volley.exception.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class e {

	/** Shared by every queue, so a queue made again on each app start leaves no idle threads. */
	private static final ExecutorService WORKERS = Executors.newFixedThreadPool(4, r -> {
		Thread t = new Thread(r, "volley");
		t.setDaemon(true);
		return t;
	});

	/** add */
	public <T> Request<T> a(final Request<T> request) {
		// Unlike Volley's queue, there is no cache lookup and no cancel; each request goes
		// straight to a worker.
		WORKERS.execute(() -> send(request));
		return request;
	}

	private <T> void send(final Request<T> request) {
		try {
			// Each request is sent once: a timeout or network error is not retried under the
			// policy as Volley would.
			final com.volley.d.e<T> parsed = request.a(fetch(request));
			new Handler(Looper.getMainLooper()).post(() -> request.a(parsed.a));
		} catch (IOException | RuntimeException ex) {
			final String msg = ex.getMessage() != null ? ex.getMessage() : ex.toString();
			new Handler(Looper.getMainLooper()).post(() -> {
				if (request.errorListener != null) {
					request.errorListener.a(new VolleyError(msg));
				}
				request.b();
			});
		}
	}

	private static d fetch(Request<?> request) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
		try {
			conn.setConnectTimeout(request.policy.getTimeoutMs());
			conn.setReadTimeout(request.policy.getTimeoutMs());
			conn.setUseCaches(false);
			Map<String, String> params = request.a();
			if (params != null && !params.isEmpty()) {
				StringBuilder body = new StringBuilder();
				for (Map.Entry<String, String> p : params.entrySet()) {
					// A field without a value is left out of the form.
					if (p.getValue() == null) continue;
					if (body.length() > 0) body.append('&');
					body.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(p.getValue(), "UTF-8"));
				}
				byte[] bytes = body.toString().getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = conn.getOutputStream();
				out.write(bytes);
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				// Volley gives a typed error that carries the response; here only this message
				// reaches the listener.
				throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
			}
			Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
				if (h.getKey() != null && !h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1; ) data.write(buf, 0, n);
			in.close();
			return new d(data.toByteArray(), headers);
		} finally {
			conn.disconnect();
		}
	}
}
