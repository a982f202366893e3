// Stand-in for xUtils 2's HttpUtils: file downloads with HttpURLConnection on worker threads.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

	private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "xutils-download");
		t.setDaemon(true);
		return t;
	});

	/**
	 * Downloads url into target. With autoResume an existing target is continued through a Range
	 * header; with autoRename the file takes the name the server gives in Content-Disposition.
	 */
	public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
			final boolean autoRename, RequestCallBack<File> callBack) {
		HttpHandler<File> handler = new HttpHandler<File>(callBack) {
			@Override
			public void run() {
				if (!begin()) return;
				File file = new File(target);
				HttpURLConnection conn = null;
				boolean wrote = false;
				try {
					if (file.getParentFile() != null) file.getParentFile().mkdirs();
					long have = autoResume && file.exists() ? file.length() : 0;
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
					int code = conn.getResponseCode();
					if (code == 416 && have > 0) {
						// The file is already whole.
						succeed(file);
						return;
					}
					if (code / 100 != 2) throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
					if (code != 206) have = 0;
					long length = conn.getContentLengthLong();
					long total = length < 0 ? -1 : have + length;
					long current = have;
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file, have > 0);
					wrote = true;
					try {
						byte[] buf = new byte[8192];
						long last = 0;
						for (int n; !isCancelled() && (n = in.read(buf)) != -1; ) {
							out.write(buf, 0, n);
							current += n;
							// Progress goes out at most every 300 ms here; in xUtils the callback
							// sets this interval itself through setRate.
							if (System.currentTimeMillis() - last >= 300) {
								last = System.currentTimeMillis();
								loading(total, current);
							}
						}
					} finally {
						out.close();
						in.close();
					}
					if (isCancelled()) {
						cancelled();
						return;
					}
					loading(total, current);
					succeed(autoRename ? renamed(file, conn.getHeaderField("Content-Disposition")) : file);
				} catch (IOException e) {
					if (wrote && !autoResume) file.delete();
					String msg = e.getMessage() != null ? e.getMessage() : e.toString();
					failed(new HttpException(msg, e), msg);
				} finally {
					if (conn != null) conn.disconnect();
				}
			}
		};
		WORKERS.execute(handler);
		return handler;
	}

	private static File renamed(File file, String disposition) {
		int i = disposition == null ? -1 : disposition.indexOf("filename=");
		if (i < 0) return file;
		String name = disposition.substring(i + 9).split(";")[0].replace("\"", "").trim();
		File to = new File(file.getParentFile(), name);
		return name.length() > 0 && file.renameTo(to) ? to : file;
	}
}
