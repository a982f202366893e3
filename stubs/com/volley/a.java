// Stand-in for Volley's Cache.Entry (obfuscated as com.volley.a): what a reply leaves for a cache.
package com.volley;

import java.util.Map;

public final class a {

	public final byte[] data;
	/**
	 * Unlike Volley's entry, there is no etag or expiry field.
	 */
	public final Map<String, String> headers;

	public a(byte[] data, Map<String, String> headers) {
		this.data = data;
		this.headers = headers;
	}
}
