// Stand-in for Volley's Response<T> (obfuscated as com.volley.d.e): a parsed reply.
package com.volley.d;

public final class e<T> {

	public final T a;
	public final com.volley.a b;

	/**
	 * Unlike Volley's Response, there is no error form.
	 */
	private e(T result, com.volley.a entry) {
		this.a = result;
		this.b = entry;
	}

	/** Response.success */
	public static <T> e<T> a(T result, com.volley.a entry) {
		return new e<T>(result, entry);
	}
}
