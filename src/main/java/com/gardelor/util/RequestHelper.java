/*
 * Forwards every argument unchanged to RequestTask.requestSilently, so both entry points behave
 * alike and any change belongs there.
 */
package com.gardelor.util;

import android.content.Context;

import java.util.Map;

/**
 * Same as RequestTask.requestSilently.
 */
public final class RequestHelper {

	public static void requestSilently(Context ctx, String action, Map<String, String> params,
			RequestCallback callback, boolean showDialog) {
		RequestTask.requestSilently(ctx, action, params, callback, showDialog);
	}
}
