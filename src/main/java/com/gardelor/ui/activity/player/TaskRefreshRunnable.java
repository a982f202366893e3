/*
 * Runnable that pauses the player's playback. Only if a lyrics refresh task exists does it then
 * start the mic animation and that task.
 */
package com.gardelor.ui.activity.player;

final class TaskRefreshRunnable implements Runnable
{
	final PlayerMvAndRecord player;
	
	TaskRefreshRunnable(PlayerMvAndRecord player)
	{
		this.player = player;
	}
	
	@Override
	public void run()
	{
		player.pausePlayback();
		if (player.trcRefreshTask != null)
		{
			PlayerMvAndRecord.startMicAnimation(player);
			player.trcRefreshTask.startTask();
		}
	}
}
