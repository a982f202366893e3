/*
 * Forwards seek-bar touches to the activity's music binder: the start of a drag, its end with the
 * final progress, and each progress change made by the user.
 */
package com.gardelor.ui.activity.player;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final PlayerMP3Act activity;
	
	SeekBarListener(PlayerMP3Act activity)
	{
		this.activity = activity;
	}
	// 托动条变化时
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Changes made from code carry fromUser false and are not sent back to the binder.
		if (fromUser) activity.musicBinder.seekBarChangeTrackingTouch(progress);
	}

	// 托动条开始托动时
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		activity.musicBinder.seekBarStartTrackingTouch();
	}

	// 当停止托动时
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		activity.musicBinder.seekBarStopTrackingTouch(seekBar.getProgress());
	}
}
