/*
 * Passes a non-empty reply body to UserInfoParser.applyUserInfo. An empty body and a failed
 * request both leave the restored user unchanged.
 */
package com.gardelor.ui.activity;

import android.text.TextUtils;

import com.gardelor.util.RequestCallback;
import com.gardelor.util.UserInfoParser;

/**
 * Reply of the start-up UserLogin: refreshes the restored user.
 */
final class GuidanceUserCallback implements RequestCallback {
	final GuidanceActivity activity;

	GuidanceUserCallback(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void reqSuccess(String rawBody) {
		if (TextUtils.isEmpty(rawBody)) {
			return;
		}
		// An exception thrown while the reply is applied is caught and printed, so a malformed
		// reply does not propagate out of the callback.
		try {
			UserInfoParser.applyUserInfo(rawBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void reqFail(String msg) {
	}
}
