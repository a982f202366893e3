/*
 * Set on ExoPlayerWrapper, which forwards the what and extra codes of each player info event here.
 */
package com.gardelor.exoplayer;

/**
 * Receives the player's informational events (MediaPlayer's MEDIA_INFO_* codes).
 */
public interface InfoListener {

    void onInfo(int what, int extra);
}
