/*
 * Loads every requested URL into the same WebView and returns true, so no link is handed to
 * another app.
 */
package com.gardelor.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links inside the WebAct page.
 */
final class WebUrlClient extends WebViewClient {
	final WebAct activity;

	WebUrlClient(WebAct activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
