/*
 * Completion listener for the video/audio mux. On success it gives the output path to the caller's
 * callback or, if there is none, posts code 99 to the processor's handler, which checks the file
 * and reports onRecorded. On failure it reports onStopped.
 */
package com.gardelor.ui.activity.sing;

import android.os.Message;

import com.media.exe.ExecuteListener;

final class MergeListener implements ExecuteListener {
    final MediaProcessor owner;
    private final RecordFileListener callback;
    private final String path;

    MergeListener(MediaProcessor owner, RecordFileListener callback, String path) {
        this.owner = owner;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void onSuccess(String info) {
        if (callback != null) {
            callback.onFileReady(path);
        } else {
            // Without a callback, owner.handler must already exist, which means start() has been
            // called.
            Message msg = owner.handler.obtainMessage();
            msg.what = 99;
            msg.obj = path;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onStart() {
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

    @Override
    public void onFinish() {
    }
}
