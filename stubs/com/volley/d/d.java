// Stand-in for Volley's NetworkResponse (obfuscated as com.volley.d.d): body and headers of a reply.
package com.volley.d;

import java.util.Map;

public final class d {

	/** Reply body. */
	public final byte[] b;
	/** Reply headers; names are matched without regard to case. */
	public final Map<String, String> c;

	/**
	 * Unlike Volley, there is no status code or not-modified flag.
	 */
	public d(byte[] body, Map<String, String> headers) {
		this.b = body;
		this.c = headers;
	}
}
