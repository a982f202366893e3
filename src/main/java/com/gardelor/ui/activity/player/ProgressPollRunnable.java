/*
 * Every 100 ms while player.alive is true, reads the player's getMaxAmplitude and posts it to the
 * player's handler as a 0-4 level in msg.what.
 */
package com.gardelor.ui.activity.player;

import android.os.Message;
import android.os.SystemClock;

final class ProgressPollRunnable implements Runnable {

	final PlayerMvAndRecord player;
	
	ProgressPollRunnable(PlayerMvAndRecord player)
	{
		this.player = player;
	}
	
	@Override
	public void run()
	{
		while (player.alive)
		{
			Message msg = new Message();
			short volume = (short) player.getMaxAmplitude();
			// Dividing 4 * volume by Short.MAX_VALUE maps 0..32767 to 0..4; for example, 16384
			// gives 65536 / 32767 = 2.
			msg.what = 4 * volume / Short.MAX_VALUE;
			player.handler.sendMessage(msg);
			SystemClock.sleep(100);
		}
	}

}
