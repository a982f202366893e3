package com.gardelor.ui.activity.sing;

import com.media.player.PlayerListener;

final class PlayerEventListener implements PlayerListener {

	@Override
	public void onVideoSizeChanged(int i, int j, float f1)
    {
        // Aspect is pixel ratio times width over height, e.g. 1280x720 at 1.0 gives about 1.78;
        // zero height gives 1.0.
        activity.videoSurface.setVideoWidthHeightRatio(j != 0 ? (f1 * (float)i) / (float)j : 1.0F);
      
    }

    @Override
    public void onStateChanged(int event)
    {
        switch(event)
        {
        // Only state 5 is handled; all others are ignored.
        case 5: 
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
