/*
 * Callback through which CachedStringRequest hands over a non-empty cached response string.
 */
package com.gardelor.util;

public interface CacheHitListener {
	public void onCacheHit(String str);
}
