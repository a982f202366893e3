// Stand-in for the private A/V library's PlayerListener: player events. States follow ExoPlayer
// v1: 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended.
package com.media.player;

public interface PlayerListener {
    void onStateChanged(int state);

    void onError(Exception e);

    void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
}
