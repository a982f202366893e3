/*
 * Receives the outcome of one effect task of a MediaProcessor. Success passes on the path stored
 * at construction, not the task's result string.
 */
package com.gardelor.ui.activity.sing;

import android.os.Message;

import com.media.exe.TaskCallback;

/**
 * Same flow as SoundEffectCallback: listener first, otherwise a code 1 message with the path.
 */
final class VocalConcertCallback implements TaskCallback {
    private final RecordFileListener listener;
    private final String filePath;

    VocalConcertCallback(MediaProcessor processor, RecordFileListener listener, String filePath) {
        owner = processor;
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public void onProgress(String progress) {
    }

    @Override
    public void onSuccess(String result) {
        if (listener != null)
            listener.onFileReady(filePath);
        else {
            Message message = owner.handler.obtainMessage();
            message.what = 1;

            message.obj = filePath;
            owner.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(String result) {
        // A failure reaches only the processor's listener and does nothing when that listener is
        // null. The step chain is not resumed, so later steps never run.
        if (owner.listener != null) {
            owner.listener.onStopped();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    final MediaProcessor owner;
}
