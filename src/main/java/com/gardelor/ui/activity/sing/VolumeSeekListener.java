/*
 * Applies user seek bar moves to the music stream volume and then sends an empty message with code
 * 1 to the given handler.
 */
package com.gardelor.ui.activity.sing;

import android.media.AudioManager;
import android.os.Handler;
import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        // Programmatic setProgress calls arrive with fromUser false and are ignored, so code can
        // move the bar without changing the volume.
        if(fromUser)
        {
            // Flags 0 show no system volume UI.
            volume.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            handler.sendEmptyMessage(messageCode);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    VolumeSeekListener(MyVolume volume, Handler handler) {
        this.volume = volume;
        this.handler = handler;
        messageCode = 1;
    }
    final MyVolume volume;
    private final Handler handler;
    private final int messageCode;
}
