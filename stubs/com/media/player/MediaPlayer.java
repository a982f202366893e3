// Stand-in for the private A/V library's com.media.player.MediaPlayer: plays the builder's media
// through android.media.MediaPlayer, with one stereo channel selectable (1 left, 2 right).
package com.media.player;

import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class MediaPlayer {
    public static final int STATE_PREPARING = 2;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    private final PlayerRendererBuilder builder;
    private final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<PlayerListener>();
    private android.media.MediaPlayer player;
    private Surface surface;
    private boolean prepared;
    private boolean playWhenReady;
    private int channel;
    private final Control control = new Control();

    public MediaPlayer(PlayerRendererBuilder builder) {
        this.builder = builder;
    }

    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    public void prepare() {
        release();
        player = new android.media.MediaPlayer();
        player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            public void onPrepared(android.media.MediaPlayer mp) {
                prepared = true;
                applyChannel();
                if (playWhenReady)
                    mp.start();
                setState(STATE_READY);
            }
        });
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            public void onCompletion(android.media.MediaPlayer mp) {
                setState(STATE_ENDED);
            }
        });
        player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                reportError(new Exception("playback error " + what + "/" + extra));
                return true;
            }
        });
        player.setOnVideoSizeChangedListener(new android.media.MediaPlayer.OnVideoSizeChangedListener() {
            public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
                for (PlayerListener l : listeners)
                    l.onVideoSizeChanged(width, height, 1f);
            }
        });
        try {
            player.setDataSource(builder.context, builder.uri);
            if (surface != null)
                player.setSurface(surface);
            setState(STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            reportError(e);
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null)
            player.setSurface(surface);
    }

    public void clearSurface() {
        setSurface(null);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (player == null || !prepared)
            return;
        if (playWhenReady)
            player.start();
        else if (player.isPlaying())
            player.pause();
    }

    /** 1 plays only the left channel, 2 only the right, anything else both. */
    public void toggleAudioChannel(int channel) {
        this.channel = channel;
        applyChannel();
    }

    private void applyChannel() {
        if (player == null)
            return;
        player.setVolume(channel == 2 ? 0f : 1f, channel == 1 ? 0f : 1f);
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public Control getPlayerControl() {
        return control;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void setState(int state) {
        for (PlayerListener l : listeners)
            l.onStateChanged(state);
    }

    private void reportError(Exception e) {
        for (PlayerListener l : listeners)
            l.onError(e);
    }

    /** Position and length in milliseconds, 0 until the media is prepared. */
    public final class Control {
        public int getCurrentPosition() {
            return (int) MediaPlayer.this.getCurrentPosition();
        }

        public int getDuration() {
            return prepared ? player.getDuration() : 0;
        }
    }
}
