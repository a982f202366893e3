/*
 * Click listener that opens the player's lyrics dialog only when it exists and is not already
 * showing, so repeated taps do not show it twice.
 */
package com.gardelor.ui.activity.player;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener
{
	final PlayerMvAndRecord player;
	
	ShowDialogClickListener(PlayerMvAndRecord player)
	{
		this.player = player;
	}
	
	@Override
	public void onClick(View v)
	{
		if (player.lyricsDialog != null && !player.lyricsDialog.isShowing())
		{
			player.lyricsDialog.show();
		}
	}
}
