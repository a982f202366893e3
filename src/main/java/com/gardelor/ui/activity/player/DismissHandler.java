/*
 * Handler tied to a player activity: a message whose what is 2 dismisses the activity's
 * popupWindow if one exists, and every other message is ignored.
 */
package com.gardelor.ui.activity.player;

import android.os.Handler;
import android.os.Message;

/**
 * 收到消息时关闭弹窗
 */
final class DismissHandler extends Handler {

	final PlayerBaseAct activity;

	DismissHandler(PlayerBaseAct activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
			}
			break;
		default:
			break;
		}
	}

}
