/*
 * Completion listener for WAV-to-AAC conversion. On success it gives the output path to the
 * caller's callback or, if there is none, posts code 9 for audio-only sessions or code 7 when
 * video was recorded. ProcessHandler then either checks the file and reports onRecorded, or muxes
 * the audio with the camera stream. On failure it reports onStopped.
 */
package com.gardelor.ui.activity.sing;

import android.os.Message;

import com.media.exe.ConvertListener;

final class WavToAacListener implements ConvertListener {
    final MediaProcessor owner;
    private final RecordFileListener callback;
    private final String path;

    WavToAacListener(MediaProcessor owner, RecordFileListener callback, String path) {
        this.owner = owner;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void onSuccess(String info) {
        if (callback != null) {
            callback.onFileReady(path);
        } else {
            // Needs owner.handler, which start() creates.
            Message msg = owner.handler.obtainMessage();
            if (!owner.hasVideo) {
                msg.what = 9;
            } else {
                msg.what = 7;
            }
            msg.obj = path;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onProgress(String info) {
    }

    @Override
    public void onFailure(String info) {
        if (owner.listener != null) {
            owner.listener.onStopped();
        }
    }
}
