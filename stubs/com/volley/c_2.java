// Stand-in for Volley's DefaultRetryPolicy (obfuscated as com.volley.c_2): carries the timeout.
package com.volley;

public final class c_2 {

	/**
	 * No retry count or backoff, unlike Volley's policy.
	 */
	final int timeoutMs;

	public c_2(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public int getTimeoutMs() {
		return timeoutMs;
	}
}
