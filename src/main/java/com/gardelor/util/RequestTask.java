/*
 * Adapts a RequestCallback to the listener types RequestManager takes. Each request gets a fresh
 * RequestTask that serves as both listeners and relays the outcome to its callback.
 * requestSilently sends directly, request goes through the login-checked path, and requestInternal
 * passes caller-supplied listeners straight through.
 */
package com.gardelor.util;

import android.content.Context;

import com.volley.exception.VolleyError;

import java.util.Map;

/**
 * Sends requests through RequestManager and hands the reply to a RequestCallback.
 */
public final class RequestTask implements com.volley.d.g<String>, com.volley.d.f {

	/**
	 * May be null, in which case both relay methods drop the result.
	 */
	private final RequestCallback callback;

	private RequestTask(RequestCallback callback) {
		this.callback = callback;
	}

	/**
	 * Sends without a login check.
	 */
	public static void requestSilently(Context ctx, String action, Map<String, String> params,
			RequestCallback callback, boolean showDialog) {
		RequestTask task = new RequestTask(callback);
		// The same task fills both listener arguments, and null fills the cache-hit listener slot.
		RequestManager.getInstance().request(action, params, task, task, null, ctx, showDialog);
	}

	/**
	 * Sends only for a logged-in user; without one the login screen opens instead.
	 */
	public static void request(Context ctx, String action, Map<String, String> params,
			RequestCallback callback, boolean showDialog) {
		RequestTask task = new RequestTask(callback);
		RequestManager.getInstance().requestWithLogin(action, params, task, task, ctx);
	}

	public static void requestInternal(String url, Map<String, String> map,
			com.volley.d.g<String> listener, com.volley.d.f error,
			CacheHitListener callback, Context ctx, boolean showDialog) {
		RequestManager.getInstance().request(url, map, listener, error, callback, ctx, showDialog);
	}

	@Override
	public void a(String response) {
		if (callback != null) {
			callback.reqSuccess(response);
		}
	}

	@Override
	public void a(VolleyError error) {
		if (callback != null) {
			// A null error message is passed on as it is.
			callback.reqFail(error.getMessage());
		}
	}
}
