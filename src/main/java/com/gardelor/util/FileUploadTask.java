/*
 * Sends form fields and one file's bytes in a single multipart POST. The same Runnable runs twice.
 * The first run is on a new thread started by upload, where it performs the request and stores the
 * outcome in success. The second run is posted to the main looper, where the non-null success
 * selects onSuccess or onFailure. The success field therefore also marks the phase, and it must be
 * null when the task starts.
 */
package com.gardelor.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts the params and one file as multipart/form-data on a background thread; the callback runs on
 * the main thread. Relative actions get the same server prefix as RequestManager.
 */
public final class FileUploadTask implements Runnable {

	private static final String BOUNDARY = "----KShowUploadBoundary";
	private final String url;
	private final Map<String, String> params;
	private final UploadCallback callback;
	private final String fileName;
	private final String fieldName;
	private final byte[] data;
	private Boolean success;

	private FileUploadTask(String url, Map<String, String> params, UploadCallback callback,
			String path, String fieldName, byte[] data) {
		// An action that already starts with "http" is used as given; anything else is appended to
		// the fixed server prefix.
		this.url = url.startsWith("http") ? url : "http://server.example:8989/serverJson/" + url;
		this.params = params;
		this.callback = callback;
		// Only the file name of path is sent; the bytes come from data, and getName does not read
		// the disk.
		this.fileName = new File(path).getName();
		this.fieldName = fieldName;
		this.data = data;
	}

	public static void upload(Context ctx, String action, Map<String, String> params,
			UploadCallback callback, String path, String fieldName, byte[] data) {
		new Thread(new FileUploadTask(action, params, callback, path, fieldName, data)).start();
	}

	@Override
	public void run() {
		if (success != null) {
			// second pass, on the main thread
			if (callback != null) {
				if (success) {
					callback.onSuccess();
				} else {
					callback.onFailure();
				}
			}
			return;
		}
		boolean ok = false;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// A null value is sent as an empty field rather than the text "null".
					String value = entry.getValue() == null ? "" : entry.getValue();
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
							+ entry.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
					out.write(value.getBytes("UTF-8"));
					out.write("\r\n".getBytes("UTF-8"));
				}
			}
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fieldName
					+ "\"; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes("UTF-8"));
			out.write(data);
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.flush();
			out.close();
			// Only status 200 counts as success. For error statuses, getInputStream throws and the
			// catch block records a failure.
			ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[1024];
			// The response body is read to the end and discarded.
			while (in.read(buf) != -1) {
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		success = ok;
		// Posting this same object runs run again on the main thread, where success is now set.
		new Handler(Looper.getMainLooper()).post(this);
	}
}
