/*
 * Keeps a seek bar in step with the music stream volume. bindSeekBar must run before register for
 * the receiver to update anything, because it sets the bar and the audio manager that the receiver
 * checks. unregister needs register to have run first.
 */
package com.gardelor.ui.activity.sing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.widget.SeekBar;

/**
 * 音量控制: keeps a seek bar and the music stream volume in step. Drags set the volume through
 * VolumeSeekListener; volume keys move the bar through the registered receiver.
 */
public class MyVolume {
	public AudioManager audioManager;
	private SeekBar seekBar;
	private BroadcastReceiver receiver;

	public void bindSeekBar(Context context, SeekBar seekBar, Handler handler) {
		this.seekBar = seekBar;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The bar's range is the stream's own maximum, so progress values map one to one onto
		// volume steps.
		seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, handler));
	}

	public void register(Context context) {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				if (seekBar != null && audioManager != null) {
					seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
				}
			}
		};
		// On each broadcast the receiver reads the volume again from the audio manager instead of
		// reading it from the intent extras.
		context.registerReceiver(receiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
	}

	public void unregister(Context context) {
		context.unregisterReceiver(receiver);
	}
}
