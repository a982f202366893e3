// Stand-in for Volley's HttpHeaderParser (obfuscated as com.volley.c.a).
package com.volley.c;

import com.volley.d.d;

import java.util.Map;

public final class a {

	/** parseCharset: the charset named in Content-Type, UTF-8 when none is named. */
	public static String a(Map<String, String> headers) {
		String type = headers == null ? null : headers.get("Content-Type");
		if (type != null) {
			for (String part : type.split(";")) {
				String[] pair = part.trim().split("=", 2);
				if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
					return pair[1].trim().replace("\"", "");
				}
			}
		}
		// Volley itself defaults to ISO-8859-1 here instead.
		return "UTF-8";
	}

	/** parseCacheHeaders: the cache entry for a reply. */
	public static com.volley.a a(d response) {
		// Volley would also set expiry and freshness from Cache-Control and Expires.
		return new com.volley.a(response.b, response.c);
	}
}
