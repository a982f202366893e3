/*
 * Runs the post-recording media pipeline as a chain of FFmpegExecutor commands and effect tasks.
 * Each step's listener either gives the output path to a caller-supplied RecordFileListener or
 * posts a message to handler, and ProcessHandler then starts the next step. start() must come
 * first: it creates handler and stores hasVideo, volumeMode and duration, which the listeners read
 * later. Any step that fails to launch or reports failure ends the chain with
 * listener.onStopped().
 */
package com.gardelor.ui.activity.sing;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.kshow.ui.R;
import com.media.exe.FFmpegExecutor;
import com.media.exe.FFmpegNotSupportedException;
import com.media.exe.KtvEffectTask;
import com.media.exe.SoundEffectTask;
import com.media.exe.VocalConcertTask;
import com.media.exe.WavToAacTask;

public class MediaProcessor {
    /**
     * Stays null if the constructor's getInstance throws; every execute call below is inside a try
     * block that catches Exception and reports onStopped.
     */
    private FFmpegExecutor ffmpeg;
    SingPlayerListener listener;
    private Context context;
    /**
     * Null until start() runs, so listeners created with a null callback need start() to have been
     * called first.
     */
    public Handler handler;
    /**
     * Holds a radio-button resource id, which OriginalTrackListener compares against R.id values.
     */
    protected int volumeMode;
    protected boolean hasVideo;
    /**
     * Used as the ffmpeg -t limit when the track is extracted, and passed to onRecorded at the
     * end.
     */
    protected String duration;
    final String tag = MediaProcessor.class.getSimpleName();

    public MediaProcessor(Context context) {
        this.context = context;
        // An unsupported device is ignored here, and ffmpeg stays null.
        try {
            ffmpeg = FFmpegExecutor.getInstance(context);
            ffmpeg.load(new FFmpegLoadCallback(this));
        } catch (FFmpegNotSupportedException e) {
        }
    }

    // Copies the second channel of the source audio (stream 1 for a video file, stream 0 otherwise).
    private void extractTrack(String source, String destFile, boolean hasVideo) {
        // -y lets ffmpeg overwrite destFile, and -t duration trims the output to the recording
        // length.
        String cmd[] = hasVideo ? new String[]{"-y", "-hide_banner", "-i", source, "-map_channel", "0.1.1", "-t", duration, destFile} : new String[]{"-y", "-hide_banner", "-i", source, "-map_channel", "0.0.1", "-t", duration, destFile};
        try {
            // OriginalTrackListener uses destFile and volumeMode to choose the next pipeline step.
            ffmpeg.execute(cmd, new OriginalTrackListener(this, destFile));
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onStopped();
        }
    }

    private void applySoundEffect(String source, String destFile, RecordFileListener callback) {
        new SoundEffectTask(context, source, destFile, new SoundEffectCallback(this, callback, destFile)).run();
    }

    private void applyVocalConcert(String source, String destFile, RecordFileListener callback) {
        new VocalConcertTask(context, source, destFile, new VocalConcertCallback(this, callback, destFile)).run();
    }

    private void applyKtvt(String source, String destFile, RecordFileListener callback) {
        new KtvEffectTask(context, source, destFile, new KtvEffectCallback(this, callback, destFile)).run();
    }

    public final void setListener(SingPlayerListener listener) {
        this.listener = listener;
    }

    public final void convertWavToAac(String source, String destFile) {
        convertWavToAac(source, destFile, null);
    }

    public final void convertWavToAac(String source, String destFile, RecordFileListener callback) {
        Log.e(tag, "onExtractWav2AAC  inputPath =" + source);
        Log.e(tag, "onExtractWav2AAC  outPath =" + destFile);
        new WavToAacTask(source, destFile, new WavToAacListener(this, callback, destFile)).run();
    }

    /**
     * mode is a radio-button id; any other value matches no case, so no task runs and no callback
     * fires.
     */
    public final void applyMode(String source, String destFile, RecordFileListener callback, int mode) {
        switch (mode) {
            case R.id.radio_ktvt:
                applyKtvt(source, destFile, callback);
                break;
            case R.id.radio_vocal_concert:
                applyVocalConcert(source, destFile, callback);
                break;
            case R.id.radio_sound_effect:
                applySoundEffect(source, destFile, callback);
                break;
        }
    }

    public final void applySoundEffect(String source, String destFile) {
        applySoundEffect(source, destFile, null);
    }

    public final void applyVocalConcert(String source, String destFile) {
        applyVocalConcert(source, destFile, null);
    }

    public final void applyKtvt(String source, String destFile) {
        applyKtvt(source, destFile, null);
    }

    public final void muxVideoAudio(String audio, String video, String destFile) {
        muxVideoAudio(audio, video, destFile, null);
    }

    public final void muxVideoAudio(String audio, String video, String destFile, RecordFileListener callback) {
        // -map 0:0 takes the first stream of the video input and -map 1:0 the first stream of the
        // audio input; both are stream-copied without re-encoding.
        String cmd[] = new String[]{"-y", "-hide_banner", "-i", video, "-i", audio, "-map", "0:0", "-map", "1:0", "-c:v", "copy", "-c:a", "copy", destFile};
        try {
            ffmpeg.execute(cmd, new MergeListener(this, callback, destFile));
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onStopped();
            }
        }
    }

    /**
     * The flags are set and a new ProcessHandler is built before anything is extracted. Because
     * that Handler uses the calling thread's Looper, start() must be called on a Looper thread. An
     * empty source returns right after onStarted, and onStopped is not sent.
     */
    public final void start(boolean hasVideo, int volumeMode, String duration, String source) {
        this.hasVideo = hasVideo;
        this.volumeMode = volumeMode;
        this.duration = duration;
        handler = new ProcessHandler(this);
        if (listener != null) {
            listener.onStarted();
        }
        if (TextUtils.isEmpty(source)) {
            return;
        }
        // The stream choice comes from the file extension, not from the hasVideo argument: for
        // example, "a.mp4" uses map 0.1.1 and "a.m4a" uses 0.0.1.
        if (source.endsWith(".mp4")) {
            extractTrack(source, SingWithCamera.companyAudioPath, true);
        } else {
            extractTrack(source, SingWithCamera.companyAudioPath, false);
        }
    }

    public final void transcode(String source, String destFile) {
        transcode(source, destFile, null);
    }

    public final void transcode(String source, String destFile, RecordFileListener callback) {
        try {
            // ffmpeg picks the output format from destFile's extension.
            ffmpeg.execute(new String[]{"-y", "-hide_banner", "-i", source, destFile},
                    new TranscodeCallback(this, callback, destFile));
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onStopped();
        }
    }

    public final void mixAudio(String audio1, String audio2, String destFile) {
        try {
            // duration=shortest stops the mix at the end of the shorter input, and -ar 48000
            // resamples the result to 48 kHz.
            ffmpeg.execute(new String[]{"-y", "-hide_banner", "-i", audio1, "-i", audio2, "-filter_complex", "amix=inputs=2:duration=shortest", "-ar", "48000", destFile},
                    new VocalMixCallback(this, destFile));
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                listener.onStopped();
        }
    }
}
