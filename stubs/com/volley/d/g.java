// Stand-in for Volley's Response.Listener<T> (obfuscated as com.volley.d.g).
package com.volley.d;

public interface g<T> {
	void a(T response);
}
