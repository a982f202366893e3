/*
 * Receives the store request's string reply through method a and writes it to the debug log under
 * the GuidanceActivity tag.
 */
package com.gardelor.ui.activity;

import android.util.Log;

/**
 * Reply of the start-up store request; the reply is only logged.
 */
final class GuidanceStoreListener implements com.volley.d.g<String> {
	final GuidanceActivity activity;

	GuidanceStoreListener(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(String response) {
		Log.d("GuidanceActivity", "storefar: " + response);
	}
}
