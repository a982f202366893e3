/*
 * BroadcastReceiver that ignores the intent's contents and calls MainAct.refreshNetworkState for
 * every broadcast it receives.
 */
package com.gardelor.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Connectivity changes refresh the no-network view of the shown fragment.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
	final MainAct activity;

	NetworkChangeReceiver(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.refreshNetworkState();
	}
}
