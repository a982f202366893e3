/*
 * Forwards media player events to the activity: a video size change updates the preview surface's
 * aspect ratio, and playback reaching its end starts recording.
 */
package com.gardelor.ui.activity.sing;

import com.media.player.MediaPlayer;
import com.media.player.PlayerListener;

final class PlayerEventListener implements PlayerListener {

	@Override
	public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio)
    {
        // Display ratio is pixel ratio times width over height, e.g. 1.0 * 1920 / 1080 ≈ 1.78; a
        // zero height falls back to 1.0 instead of dividing by zero.
        activity.videoSurface.setVideoWidthHeightRatio(height != 0 ? (pixelWidthHeightRatio * width) / height : 1.0F);
      
    }

    @Override
    public void onStateChanged(int event)
    {
        switch(event)
        {
        // Only the ended state is handled; all others are ignored.
        case MediaPlayer.STATE_ENDED:
            activity.onStartRecording();
            break;
        }
    }

    @Override
    public void onError(Exception error)
    {
        error.toString();
    }

    PlayerEventListener(SingWithCamera activity) {
        this.activity = activity;
    }

    final SingWithCamera activity;
}
