/*
 * Logs a warning with the error message when the SelectSetting request fails. It writes nothing to
 * AppConfig, so the settings saved earlier stay as they were.
 */
package com.gardelor.ui.activity;

import android.util.Log;

import com.volley.exception.VolleyError;

/**
 * Without a reply the settings kept from an earlier start stay in use.
 */
final class GuidanceVersionErrorListener implements com.volley.d.f {
	final GuidanceActivity activity;

	GuidanceVersionErrorListener(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(VolleyError error) {
		Log.w("GuidanceActivity", "SelectSetting failed: " + error.getMessage());
	}
}
