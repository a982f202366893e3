// Stand-in for Volley's VolleyError: a failed request.
package com.volley.exception;

public class VolleyError extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike Volley's, it carries no networkResponse.
	 */
	public VolleyError(String message) {
		super(message);
	}
}
