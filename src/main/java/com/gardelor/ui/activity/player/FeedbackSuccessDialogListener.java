/*
 * Dismisses the player's current confirmDialog when the sure button of the thank-you dialog is
 * pressed, reaching the player through its owner callback.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.SureDil;

final class FeedbackSuccessDialogListener implements SureDil.OnClickComfirmDilListener
{
	final FeedbackSuccessCallback owner;
	
	FeedbackSuccessDialogListener(FeedbackSuccessCallback owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClickSure()
	{
		owner.player.confirmDialog.dismiss();
	}
}
