/*
 * Connects PlayerMP3Act to the music service. On connect it stores the IjkMusicBinder in the
 * activity's musicBinder and registers one listener per binder event. Each listener gets this
 * connection so it can reach the activity. On disconnect musicBinder is cleared.
 */
package com.gardelor.ui.activity.player;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gardelor.widget.ijkplayer.IjkMusicBinder;

final class ServiceConnectionListener implements ServiceConnection
{
	final PlayerMP3Act activity;
	
	ServiceConnectionListener(PlayerMP3Act activity)
	{
		this.activity = activity;
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		// The cast expects the service to return an IjkMusicBinder, and the null check covers a
		// service that returns no binder.
		activity.musicBinder = (IjkMusicBinder) service;
		if (activity.musicBinder != null)
		{
			// Listeners are set on every connect, so a reconnect registers fresh instances tied to
			// the same activity.
			activity.musicBinder.setOnModeChangeListener(new ModeChangeListener(this));
			activity.musicBinder.setOnPlayErrorListener(new PlayErrorListener(this));
			activity.musicBinder.setOnPrepareListener(new PrepareListener(this));
			activity.musicBinder.setOnSeekbarChangeTxtTime(new SeekTimeListener(this));
			activity.musicBinder.setOnUpdataButtonStatus(new ButtonStatusListener(this));
			activity.musicBinder.setOnPlayingListener(new PlayingListener(this));
			activity.musicBinder.setOnInfoBufferListener(new BufferListener(this));
			activity.musicBinder.setOnPlayCompletionListener(new PlayCompleteListener(this));
			activity.musicBinder.setOnPlayStartListener(new PlayStartListener(this));
			activity.musicBinder.setOnPlayPauseListener(new PlayPauseListener(this));
			activity.musicBinder.setOnPlayPriviousListener(new PreviousListener(this));
			activity.musicBinder.setOnPlayNextListener(new NextListener(this));
			activity.musicBinder.setOnWriteDebug(new DebugTextListener(this));
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		// From here until the next connect, musicBinder is null.
		activity.musicBinder = null;
	}
}
