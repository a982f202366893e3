// Stand-in for Volley's Volley class (obfuscated as com.volley.f): makes the request queue.
package com.volley;

import android.content.Context;

import com.volley.request.e;

public final class f {

	/** newRequestQueue: a queue that sends each request on a worker thread. */
	public static e a(Context context) {
		// Volley would also open a disk cache; none here.
		return new e();
	}
}
