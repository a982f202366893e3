// Stand-in for Volley's Response.ErrorListener (obfuscated as com.volley.d.f).
package com.volley.d;

import com.volley.exception.VolleyError;

public interface f {
	void a(VolleyError error);
}
