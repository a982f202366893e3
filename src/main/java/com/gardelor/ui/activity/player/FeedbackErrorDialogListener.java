/*
 * Sure-button listener for the feedback-failure dialog; it dismisses whatever dialog the player's
 * confirmDialog field holds at click time.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.SureDil;

final class FeedbackErrorDialogListener implements SureDil.OnClickComfirmDilListener
{
	final FeedbackErrorCallback owner;
	
	FeedbackErrorDialogListener(FeedbackErrorCallback owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClickSure()
	{
		owner.player.confirmDialog.dismiss();
	}
}
