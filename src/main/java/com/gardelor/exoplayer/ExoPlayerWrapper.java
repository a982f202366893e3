/*
 * Wraps one ExoPlayer for one track and fans its callbacks out to app listeners. The wrapper
 * registers itself as the player's listener at construction. prepare asks the renderer builder to
 * hand the source to the player, startPlayback sets play-when-ready, and release frees the player.
 * State, error and video-size events go to every PlayerListener. Info, text and ID3 metadata
 * events go to the single listener set for each, if one is set.
 */
package com.gardelor.exoplayer;

import android.view.Surface;
import android.widget.MediaController.MediaPlayerControl;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.util.PlayerControl;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One track's player: prepare() opens the source of the renderer builder, and the player's events
 * go out to the listeners registered here.
 */
public class ExoPlayerWrapper implements ExoPlayer.Listener {

    private final RendererBuilder rendererBuilder;
    private final ExoPlayer player;
    private final PlayerControl playerControl;
    /**
     * Copy-on-write, so a listener can be added while an event is being delivered without breaking
     * the loop.
     */
    private final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<PlayerListener>();
    /**
     * Single-slot listeners: setting a new one replaces the old, and null stops that event from
     * being delivered.
     */
    private TextListener textListener;
    private Id3MetadataListener id3MetadataListener;
    private InfoListener infoListener;
    private InternalErrorListener internalErrorListener;

    public ExoPlayerWrapper(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        // Passing this makes the wrapper receive all of the player events handled below.
        player = new ExoPlayer(this);
        // Exposes the player through MediaPlayerControl, for example for a MediaController.
        playerControl = new PlayerControl(player);
    }

    public MediaPlayerControl getPlayerControl() {
        return playerControl;
    }

    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    public void setTextListener(TextListener listener) {
        textListener = listener;
    }

    public void setMetadataListener(Id3MetadataListener listener) {
        id3MetadataListener = listener;
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        internalErrorListener = listener;
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void clearSurface() {
        player.setSurface(null);
    }

    public void prepare() {
        rendererBuilder.buildRenderers(player);
    }

    /** Plays as soon as the source is prepared, or at once if it already is. */
    public void startPlayback() {
        player.setPlayWhenReady(true);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void release() {
        player.release();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (PlayerListener listener : listeners) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayerError(Exception e) {
        // IOException errors go to the internal error listener first, and then every error goes to
        // the PlayerListeners, so a load error is reported on both paths.
        if (e instanceof IOException && internalErrorListener != null) {
            internalErrorListener.onLoadError((IOException) e);
        }
        for (PlayerListener listener : listeners) {
            listener.onError(e);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        for (PlayerListener listener : listeners) {
            listener.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (infoListener != null) {
            infoListener.onInfo(what, extra);
        }
    }

    @Override
    public void onText(String text) {
        if (textListener != null) {
            textListener.onText(text);
        }
    }

    @Override
    public void onMetadata(Map<String, Object> metadata) {
        if (id3MetadataListener != null) {
            id3MetadataListener.onId3Metadata(metadata);
        }
    }
}
