/*
 * Every 100 ms while activity.alive is true, reads the activity's getMaxAmplitude and posts it to
 * the activity's handler as a 0-4 level.
 */
package com.gardelor.ui.activity.player;

import android.os.Message;
import android.os.SystemClock;

final class RecordLevelRunnable implements Runnable
{
	final RecordAct activity;
	
	RecordLevelRunnable(RecordAct activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		while (activity.alive)
		{
			Message msg = new Message();
			short volume = (short) activity.getMaxAmplitude();
			// Here 32767 gives 131068 / 32767 = 4, and 8000 gives 32000 / 32767 = 0.
			msg.what = 4 * volume / Short.MAX_VALUE;
			activity.handler.sendMessage(msg);
			SystemClock.sleep(100);
		}
	}
}
