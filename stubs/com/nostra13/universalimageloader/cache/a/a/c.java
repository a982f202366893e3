// Stand-in for UIL's WeakMemoryCache (obfuscated as cache.a.a.c): bitmaps held by weak references.
package com.nostra13.universalimageloader.cache.a.a;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class c {

	private final Map<String, WeakReference<Bitmap>> map = new HashMap<String, WeakReference<Bitmap>>();

	public synchronized Bitmap get(String key) {
		WeakReference<Bitmap> ref = map.get(key);
		return ref == null ? null : ref.get();
	}

	public synchronized void put(String key, Bitmap bitmap) {
		map.put(key, new WeakReference<Bitmap>(bitmap));
	}

	public synchronized void clear() {
		map.clear();
	}
}
