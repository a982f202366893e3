/*
 * Handler bound to the looper of the thread that constructs it; it applies each message's what
 * value to GuidanceActivity's enterButton as a visibility value.
 */
package com.gardelor.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the enter button on the last guide page: what is View.VISIBLE (0) or View.GONE (8).
 */
final class GuidanceVisibilityHandler extends Handler {
	final GuidanceActivity activity;

	GuidanceVisibilityHandler(GuidanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A message that arrives while enterButton is still null is dropped.
		if (activity.enterButton != null) {
			activity.enterButton.setVisibility(msg.what);
		}
	}
}
