/*
 * Receives the outcome of one effect task run by a MediaProcessor. On success, the output path
 * either continues a chain of RecordFileListener steps or, when there is no listener, is posted to
 * the processor's handler. A failure is reported through the processor's own listener.
 */
package com.gardelor.ui.activity.sing;

import android.os.Message;

import com.media.exe.TaskCallback;

/**
 * Success uses the listener when present, else code 1 with filePath on the processor's handler.
 */
final class KtvEffectCallback implements TaskCallback {
    private final RecordFileListener listener;
    private final String filePath;

    KtvEffectCallback(MediaProcessor processor, RecordFileListener listener, String filePath) {
        owner = processor;
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public void onProgress(String progress) {
    }

    @Override
    public void onSuccess(String result) {
        // The path passed on is the one given at construction, not the task's result string.
        if (listener != null)
            listener.onFileReady(filePath);
        else {
            // obtainMessage ties the message to this handler, so sendMessage delivers it on the
            // handler's thread.
            Message message = owner.handler.obtainMessage();
            message.what = 1;
            message.obj = filePath;
            owner.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(String result) {
        // Failure only reaches the processor's listener; nothing is sent when it is null.
        if (owner.listener != null)
            owner.listener.onStopped();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    final MediaProcessor owner;
}
