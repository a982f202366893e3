// Stand-in for ExoPlayer v1's com.google.android.exoplayer.util.PlayerControl: the player seen as a
// MediaController.MediaPlayerControl.
package com.google.android.exoplayer.util;

import android.widget.MediaController.MediaPlayerControl;

import com.google.android.exoplayer.ExoPlayer;

public final class PlayerControl implements MediaPlayerControl {

    private final ExoPlayer player;

    public PlayerControl(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // ExoPlayer's PlayerControl throws UnsupportedOperationException here instead of asking
        // the player.
        return player.getAudioSessionId();
    }

    @Override
    public int getBufferPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    /** 0 while the length is not known yet. */
    @Override
    public int getDuration() {
        long duration = player.getDuration();
        return duration == ExoPlayer.UNKNOWN_TIME ? 0 : (int) duration;
    }

    /** "Playing" means wanting to play, as with ExoPlayer, also while buffering. */
    @Override
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    @Override
    public void start() {
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public void seekTo(int timeMillis) {
        // ExoPlayer clamps the seek to between 0 and the duration first; this stub passes
        // timeMillis on unchanged.
        player.seekTo(timeMillis);
    }
}
