/*
 * When a response arrives, replaces any visible confirmation dialog with a new one that has a
 * fixed title; its confirm button closes it through FeedbackDismissListener.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.SureDil;

final class FeedbackListener implements com.volley.d.g {
	final  PlayerMvAndCamera activity;

	FeedbackListener(PlayerMvAndCamera activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Object response) {
		// A dialog still showing is dismissed first so two never stack; the field then points at
		// the new one.
		if (activity.confirmDialog != null && !activity.confirmDialog.isHidden()) {
			activity.confirmDialog.dismiss();
		}
		activity.confirmDialog = new SureDil.Builder().setTitle("感谢您的反馈，我们将尽快处理")
				.setOnClickComfirmDilListener(new FeedbackDismissListener(FeedbackListener.this))
				.createDialog();
		activity.confirmDialog.show(activity.getSupportFragmentManager(), "");
	}

}
