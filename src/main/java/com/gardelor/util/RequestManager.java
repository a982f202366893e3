/*
 * Process-wide entry point for string requests. init stores a context and builds requestQueue, and
 * request needs both, so init must be called first. request completes relative urls, checks
 * connectivity and hands over a CachedStringRequest; requestWithLogin first requires a logged-in
 * user. isResultOk checks the result field of a response.
 */
package com.gardelor.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gardelor.db_bean.HttpHeader;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.LoginAct;
import com.volley.c_2;
import com.volley.exception.VolleyError;
import com.volley.request.Request;

import java.util.Map;

public class RequestManager {

	private Context context;
	private com.volley.request.e requestQueue;

	private RequestManager(){}

	public static RequestManager instance;

	public static RequestManager getInstance(){
		if (instance == null) {
			synchronized (RequestManager.class) {
				if (instance == null) {
					instance = new RequestManager();
				}
			}
		}
		return instance;
	}
	public final void init(Context context) {
		this.context = context;
		requestQueue = com.volley.f.a(this.context.getApplicationContext());
	}

	
	/**
	 * Parses str as HttpHeader and returns true only when server_result is "0". Null, empty text
	 * or a result of "1" all give false.
	 */
	public static boolean isResultOk(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		} else {
			HttpHeader header = JsonUtil
					.parseObject(str, HttpHeader.class);
			if (header != null && header.server_result != null
					&& header.server_result.equals("0")) {
				return true;
			} else {
				return false;
			}
		}

	}	
	
	public final void requestWithLogin(String url, Map<String, String> map,
			com.volley.d.g<String> listener, com.volley.d.f error, Context ctx){
		if (TextUtils.isEmpty(MyUserInfo.getInstance().getUser_id())) {
			// Uses the stored context, which need not be an Activity. That is why
			// FLAG_ACTIVITY_NEW_TASK is added: Android requires it to start an activity from a
			// non-Activity context.
			Intent intent = new Intent(context,
					LoginAct.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			// No cache callback is passed, so logged-in requests never read or write SimpleCache,
			// and a dialog is always requested.
			this.request(url, map, listener, error, null, ctx, true);
		}
	}
	public final void request(String url, Map<String, String> map,
			com.volley.d.g<String> listener, com.volley.d.f error,
			CacheHitListener callback, Context ctx, boolean showDialog) {
		// An empty url returns without calling either listener.
		if (!TextUtils.isEmpty(url)) {
			if (NetworkUtil.isNetworkAvailable(context)) {
				// A url starting with "http", https included, is kept as given. Anything else,
				// such as "user/info", is appended to the fixed server base.
				if (!url.startsWith("http")) {
					url = "http://server.example:8989/serverJson/" + url;
				}

				Request<String> request = new CachedStringRequest(
						url, map, listener, error, callback,ctx,showDialog);
				request.a(new c_2(
						20000));
				requestQueue.a(request);
			} else {
				// Without a network, error gets a VolleyError through a. No request is built, so
				// no dialog appears.
				if (error != null) {
					error.a(new VolleyError("当前无网络"));
				}
			}
		}
	}



}
