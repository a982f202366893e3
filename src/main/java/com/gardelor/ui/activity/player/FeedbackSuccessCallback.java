/*
 * When a receives the result, replaces any visible confirm dialog with a thank-you dialog. Its
 * sure button dismisses it through FeedbackSuccessDialogListener.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.SureDil;

final class FeedbackSuccessCallback implements com.volley.d.g
{
	final PlayerMvAndRecord player;
	
	FeedbackSuccessCallback(PlayerMvAndRecord player)
	{
		this.player = player;
	}
	
	@Override
	public void a(Object resultMsg)
	{
		// This is the same swap as on the failure path, since the shared confirmDialog field holds
		// one dialog at a time.
		if (player.confirmDialog != null && !player.confirmDialog.isHidden()) player.confirmDialog.dismiss();
		player.confirmDialog = new SureDil.Builder().setTitle("感谢您的反馈，我们将尽快处理").setOnClickComfirmDilListener(new FeedbackSuccessDialogListener(this)).createDialog();
		player.confirmDialog.show(player.getSupportFragmentManager(), "");
	}
}
