/*
 * Request subclass that also acts as a read-through text cache. Given a callback and a context,
 * its constructor looks up a key built from the url and the map values in SimpleCache and passes
 * any hit to the callback at once. A later response passed to a(Object) goes to listener and is
 * written back under the same key. An optional MyDialog is shown at construction and dismissed by
 * a(Object) or b().
 */
package com.gardelor.util;

import android.content.Context;
import android.text.TextUtils;

import com.gardelor.widget.MyDialog;
import com.kshow.ui.R;
import com.volley.request.Request;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class CachedStringRequest extends
		Request {
	public final com.volley.d.g<String> listener;

	private Map<String, String> headers;
	private CacheHitListener callback;
	private SimpleCache cache;
	private String cacheKey;
	private MyDialog dialog;
	public CachedStringRequest(String url,Map<String, String> headers,
			com.volley.d.g<String> listener, com.volley.d.f errorListener,
			CacheHitListener callback,Context ctx,
			 boolean showDialog) {
		super(url, errorListener);
		this.listener = listener;
		this.callback = callback;
		this.headers = headers;
		if(callback!=null && ctx!=null){
			// Deliver a cached answer for the same url and values first
			cache = SimpleCache.getInstance(ctx);
			// Key is the url, a slash, then each map value followed by a comma: "a" with values
			// "1" and "2" gives "a/1,2,"; null headers give "a/".
			StringBuffer sb = new StringBuffer(url+"/");
			// Values are taken in the map's iteration order, so a map without a fixed order can
			// give different keys for the same values.
			Iterator<String> it = headers != null ? headers.values().iterator() : Collections.<String>emptyIterator();
			while (it.hasNext()) {
				String v = it.next();
				sb.append(v).append(",");
			}
			cacheKey = sb.toString();
			String cachedInfo = cache.get(cacheKey);
			if(!TextUtils.isEmpty(cachedInfo)){
				callback.onCacheHit(cachedInfo);
			}
		}
		if(showDialog && ctx!=null){
			dialog = new MyDialog(ctx,R.style.MyDialogStyle);
			dialog.show();
		}
	}

	@Override
	protected final com.volley.d.e<String> a(com.volley.d.d response) {
		String parsed;
		try {
			parsed = new String(response.b,
					com.volley.c.a.a(response.c));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.b);
		}
		return com.volley.d.e.a(parsed, com.volley.c.a.a(response));
	}

	/**
	 * @return 返回头参数
	 */
	@Override
	protected final Map<String, String> a() {
		// The same map feeds the cache key and is returned here; when it is null, the superclass
		// result is used.
		return headers != null ? headers : super.a();
	}

	/**
	 * 当请求成功后的回调
	 *
	 */
	@Override
	public final void a(Object t) {
		final String str = (String) t;
		this.listener.a(str);
		// Empty bodies are never stored. cache is null unless the constructor got both a callback
		// and a context, so such requests skip writing.
		if(cache != null && !TextUtils.isEmpty(str)){
			cache.put(cacheKey,str);
		}
		// Dismisses the dialog only while it is still showing.
		if(dialog!=null && dialog.isShowing()) dialog.dismiss();
	}

	@Override
	public final void b() {
		if(dialog!=null && dialog.isShowing()) dialog.dismiss();
	}

}
