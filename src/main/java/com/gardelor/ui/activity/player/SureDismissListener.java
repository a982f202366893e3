/*
 * Sure-button listener that dismisses the confirm dialog held by its owner's camera, reaching it
 * through its FeedbackErrorListener owner.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.SureDil;

final class SureDismissListener implements SureDil.OnClickComfirmDilListener
{
	final FeedbackErrorListener owner;
	
	SureDismissListener(FeedbackErrorListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClickSure()
	{
		owner.camera.confirmDialog.dismiss();
	}
}
