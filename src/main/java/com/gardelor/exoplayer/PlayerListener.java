/*
 * Every listener added to ExoPlayerWrapper receives each state change, error and video size
 * change, in the order the listeners were added.
 */
package com.gardelor.exoplayer;

/**
 * Playback events of {@link ExoPlayerWrapper}. playbackState is one of ExoPlayer's states: 1 idle,
 * 2 preparing, 3 buffering, 4 ready, 5 ended.
 */
public interface PlayerListener {

    void onStateChanged(boolean playWhenReady, int playbackState);

    void onError(Exception e);

    void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
}
