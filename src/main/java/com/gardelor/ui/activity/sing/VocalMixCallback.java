/*
 * Handles the result of a vocal mixing command run for a MediaProcessor. On success it posts the
 * output path to the processor's handler, and on failure it reports a stop to the processor's
 * listener.
 */
package com.gardelor.ui.activity.sing;

import android.os.Message;

import com.media.exe.ExecuteCallback;

final class VocalMixCallback implements ExecuteCallback {
    @Override
    public void onProgress(String s)
    {
    }

    @Override
    public void onSuccess(String result)
    {
        Message message = owner.handler.obtainMessage();
        // The message code is 3 when the processor has no video and 6 when it has.
        if(!owner.hasVideo)
            message.what = 3;
        else
            message.what = 6;
        message.obj = filePath;
        owner.handler.sendMessage(message);
    }

    @Override
    public void onFailure(String result)
    {
        if(owner.listener != null)
            owner.listener.onStopped();
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onFinish() {
    }

    VocalMixCallback(MediaProcessor processor, String filePath) {
        owner = processor;
        this.filePath = filePath;
    }

    final MediaProcessor owner;
    private final String filePath;
}
