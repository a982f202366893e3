/*
 * TimerTask that adds 1000 to the activity's elapsedMs on each run, so the timer's period must be
 * one second for elapsedMs to follow real time.
 */
package com.gardelor.ui.activity.player;

import java.util.TimerTask;

/**
 * 工具类：用于侦测录音时间
 */
final class RecordTimeTask extends TimerTask
{
	final RecordAct activity;
	
	RecordTimeTask(RecordAct activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.elapsedMs += 1000;
	}
}
