/*
 * When a receives a VolleyError, shows a confirm dialog saying the feedback failed. The dialog is
 * stored in the player's shared confirmDialog field so that FeedbackErrorDialogListener can
 * dismiss it.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.SureDil;
import com.volley.exception.VolleyError;

final class FeedbackErrorCallback implements com.volley.d.f
{
	final PlayerMvAndRecord player;
	
	FeedbackErrorCallback(PlayerMvAndRecord player)
	{
		this.player = player;
	}
	
	@Override
	public void a(VolleyError errorMsg)
	{
		// Any confirm dialog still showing is closed first, because the field is about to be
		// overwritten and the old dialog would lose its reference.
		if (player.confirmDialog != null && !player.confirmDialog.isHidden()) player.confirmDialog.dismiss();
		player.confirmDialog = new SureDil.Builder().setTitle("很遗憾，反馈失败，请稍后重试").setOnClickComfirmDilListener(new FeedbackErrorDialogListener(this)).createDialog();
		player.confirmDialog.show(player.getSupportFragmentManager(), "");
	}

}
