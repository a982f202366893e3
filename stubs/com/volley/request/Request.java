// Stand-in for Volley's Request<T>: one call sent by the queue (com.volley.request.e).
package com.volley.request;

import com.volley.c_2;
import com.volley.d.d;
import com.volley.d.e;
import com.volley.d.f;

import java.util.Map;

public abstract class Request<T> {

	final String url;
	final f errorListener;
	/**
	 * Only the timeout is used; Volley would also retry once on a timeout.
	 */
	c_2 policy = new c_2(2500);

	/** Sent as a POST when a() gives form fields, else as a GET. */
	public Request(String url, f errorListener) {
		this.url = url;
		this.errorListener = errorListener;
	}

	/** setRetryPolicy: the timeout of the call. */
	public Request<T> a(c_2 policy) {
		this.policy = policy;
		return this;
	}

	/** getParams: the form fields to POST; none by default. */
	protected Map<String, String> a() {
		return null;
	}

	/** parseNetworkResponse, on the worker thread. */
	protected abstract e<T> a(d response);

	/** deliverResponse, on the main thread. */
	public abstract void a(T response);

	/** Called on the main thread when the call ends without a response delivered. */
	public void b() {
	}
}
