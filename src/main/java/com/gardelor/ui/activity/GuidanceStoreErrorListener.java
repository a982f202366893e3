/*
 * Volley error listener for the start-up store request. Its method a only logs a warning with the
 * error message, so a failure changes nothing else.
 */
package com.gardelor.ui.activity;

import android.util.Log;

import com.volley.exception.VolleyError;

final class GuidanceStoreErrorListener implements com.volley.d.f {
	final GuidanceActivity activity;

	GuidanceStoreErrorListener(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(VolleyError error) {
		Log.w("GuidanceActivity", "storefar failed: " + error.getMessage());
	}
}
