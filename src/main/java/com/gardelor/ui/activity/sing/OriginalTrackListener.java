/*
 * Handles the end of track extraction and, based on the processor's volumeMode, queues the next
 * step on its handler. A failure ends the pipeline through onStopped.
 */
package com.gardelor.ui.activity.sing;

import android.os.Message;

import com.kshow.ui.R;
import com.media.exe.ExecuteListener;

final class OriginalTrackListener implements ExecuteListener {
    final MediaProcessor owner;
    private final String path;

    OriginalTrackListener(MediaProcessor owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onSuccess(String info) {
        Message msg = owner.handler.obtainMessage();
        // With radio_original, the extracted path goes out as code 1, and ProcessHandler mixes it
        // with tempPath. Any other mode posts code 4 with tempPath instead, which transcodes the
        // recorded voice; the extracted path is not passed on.
        switch (owner.volumeMode) {
            case R.id.radio_original:
                msg.what = 1;
                msg.obj = path;
                break;
            case R.id.radio_ktvt:
            default:
                msg.what = 4;
                msg.obj = SingWithCamera.tempPath;
                break;
        }
        owner.handler.sendMessage(msg);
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
