/*
 * Logs player state changes, errors, video size changes and info events to logcat, stamped with
 * the seconds since startSession. It implements all three listener interfaces, so one instance can
 * be registered with ExoPlayerWrapper for each of them. If startSession has not run, the stamps
 * count from device boot.
 */
package com.gardelor.exoplayer;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.Locale;

/**
 * Logs the player's events with the seconds since startSession.
 */
public class EventLogger implements PlayerListener, InfoListener, InternalErrorListener {

    private static final String TAG = "EventLogger";

    private long sessionStartTimeMs;

    public void startSession() {
        // elapsedRealtime does not jump when the wall clock is changed, so the session times keep
        // increasing.
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start [0]");
    }

    public void endSession() {
        Log.d(TAG, "end [" + getSessionTimeString() + "]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + getSessionTimeString() + ", " + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed [" + getSessionTimeString() + "]", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + pixelWidthHeightRatio + "]");
    }

    @Override
    public void onInfo(int what, int extra) {
        Log.d(TAG, "info [" + getSessionTimeString() + ", " + what + ", " + extra + "]");
    }

    @Override
    public void onLoadError(IOException e) {
        Log.e(TAG, "loadError [" + getSessionTimeString() + "]", e);
    }

    private String getSessionTimeString() {
        // For example, 1530 ms after startSession this prints 1.53. Locale.US keeps the decimal
        // separator a dot.
        return String.format(Locale.US, "%.2f", (SystemClock.elapsedRealtime() - sessionStartTimeMs) / 1000f);
    }
}
