// Stand-in for ExoPlayer v1's player (com.google.android.exoplayer.ExoPlayer): playback is handed on to
// android.media.MediaPlayer, and its events come back through one Listener.
package com.google.android.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.TimedMetaData;
import android.media.TimedText;
import android.net.Uri;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * A concrete class driving MediaPlayer in this stub, whereas ExoPlayer v1's ExoPlayer is an
 * interface made with ExoPlayer.Factory and fed by track renderers.
 */
public final class ExoPlayer {

    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;
    public static final long UNKNOWN_TIME = -1;

    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        /**
         * Errors come as a plain Exception here, where ExoPlayer v1 passes an
         * ExoPlaybackException.
         */
        void onPlayerError(Exception e);

        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);

        void onInfo(int what, int extra);

        void onText(String text);

        void onMetadata(Map<String, Object> metadata);
    }

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Listener listener;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;
    private long pendingPositionMs;
    private int bufferedPercentage;

    public ExoPlayer(Listener listener) {
        this.listener = listener;
        Events events = new Events();
        mediaPlayer.setOnPreparedListener(events);
        mediaPlayer.setOnCompletionListener(events);
        mediaPlayer.setOnErrorListener(events);
        mediaPlayer.setOnInfoListener(events);
        mediaPlayer.setOnBufferingUpdateListener(events);
        mediaPlayer.setOnVideoSizeChangedListener(events);
        mediaPlayer.setOnTimedTextListener(events);
        mediaPlayer.setOnTimedMetaDataAvailableListener(events);
    }

    /** Opens the source (a URL, or a plain path) and prepares it in the background. */
    public void prepare(Context context, Uri uri, Map<String, String> headers) {
        String scheme = uri.getScheme();
        // Local data is all there at once; a stream reports its own buffering.
        bufferedPercentage = scheme == null || "file".equals(scheme) || "content".equals(scheme) ? 100 : 0;
        setState(STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(context, uri, headers);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            listener.onPlayerError(e);
            setState(STATE_IDLE);
        }
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (state == STATE_READY || state == STATE_BUFFERING) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        listener.onPlayerStateChanged(playWhenReady, state);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Before the source is prepared the position is kept and applied once it is. */
    public void seekTo(long positionMs) {
        if (!prepared) {
            pendingPositionMs = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (state == STATE_ENDED) {
            if (playWhenReady) {
                mediaPlayer.start();
            }
            setState(STATE_READY);
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingPositionMs;
    }

    public long getDuration() {
        if (!prepared) {
            return UNKNOWN_TIME;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? UNKNOWN_TIME : duration;
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    public void release() {
        prepared = false;
        state = STATE_IDLE;
        mediaPlayer.release();
    }

    private void setState(int newState) {
        state = newState;
        listener.onPlayerStateChanged(playWhenReady, newState);
    }

    private final class Events implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnTimedTextListener,
            MediaPlayer.OnTimedMetaDataAvailableListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            if (pendingPositionMs > 0) {
                mp.seekTo((int) pendingPositionMs);
            }
            if (playWhenReady) {
                mp.start();
            }
            setState(STATE_READY);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            setState(STATE_ENDED);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            prepared = false;
            listener.onPlayerError(new Exception("MediaPlayer error what=" + what + " extra=" + extra));
            setState(STATE_IDLE);
            // Handled here, so MediaPlayer does not go on to report a completion.
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && state == STATE_READY) {
                setState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && state == STATE_BUFFERING) {
                setState(STATE_READY);
            }
            listener.onInfo(what, extra);
            return true;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferedPercentage = percent;
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // MediaPlayer reports the size to display, so its pixels count as square.
            listener.onVideoSizeChanged(width, height, 1f);
        }

        @Override
        public void onTimedText(MediaPlayer mp, TimedText text) {
            listener.onText(text == null ? null : text.getText());
        }

        @Override
        public void onTimedMetaDataAvailable(MediaPlayer mp, TimedMetaData data) {
            // The raw ID3 tag of a stream, with the media time it belongs to.
            Map<String, Object> metadata = new HashMap<String, Object>();
            metadata.put("ID3", data.getMetaData());
            metadata.put("timeUs", data.getTimestamp());
            listener.onMetadata(metadata);
        }
    }
}
