/*
 * Handles the outcome of one sound-effect task of a MediaProcessor. Success continues the step
 * chain with the path fixed at construction, or posts that path to the processor's handler when
 * there is no step. A failure goes to the processor's listener.
 */
package com.gardelor.ui.activity.sing;

import android.os.Message;

import com.media.exe.TaskCallback;

/**
 * Either hands the file to the listener, or posts code 1 with the path.
 */
final class SoundEffectCallback implements TaskCallback {
    private final RecordFileListener listener;
    private final String filePath;

    /**
     * The processor supplies both the handler and the failure listener; passing a null listener
     * sends the result through the handler instead.
     */
    SoundEffectCallback(MediaProcessor processor, RecordFileListener listener, String filePath) {
        owner = processor;
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public void onProgress(String progress) {
    }

    @Override
    public void onSuccess(String result) {
        // The task's result string is ignored; filePath is what moves on.
        if (listener != null)
            listener.onFileReady(filePath);
        else {
            Message message = owner.handler.obtainMessage();
            // Code 1 is the same one VocalConcertCallback and KtvEffectCallback send.
            message.what = 1;

            message.obj = filePath;
            owner.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(String result) {
        // The per-task listener is not told about failures, only the processor's listener.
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
