/*
 * Handles the outcome of a transcode run by a MediaProcessor. Success forwards the path fixed at
 * construction to the next step when there is one. Otherwise it posts a message whose code is
 * chosen from the processor's volumeMode, so the handler can tell which sound option produced the
 * file. A failure is reported through the processor's listener.
 */
package com.gardelor.ui.activity.sing;

import android.os.Message;

import com.kshow.ui.R;
import com.media.exe.ExecuteCallback;

/**
 * On success the file goes to the given listener; without one, a message carrying the path goes to
 * the processor's handler.
 */
final class TranscodeCallback implements ExecuteCallback {
  private final RecordFileListener listener;
    private final String filePath;

    /**
     * A null listener makes the handler the receiver of the result.
     */
    TranscodeCallback(MediaProcessor processor, RecordFileListener listener, String filePath) {
        owner = processor;
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public void onProgress(String s)
    {
    }

    @Override
    public void onSuccess(String result)
    {
        Message message;
        if (listener != null)
            listener.onFileReady(filePath);
        else {
        	message = owner.handler.obtainMessage();

        	// the message code depends on the selected sound effect
        	switch (owner.volumeMode) {
	        	// If volumeMode matches none of these ids, the message is still sent, with what
	        	// left as obtained.
	        	case R.id.radio_ktvt:
	        		// For example, a volumeMode equal to R.id.radio_ktvt sends code 51 with
	        		// filePath as the object.
	        		message.what = 51;
	        		break;
	        	case R.id.radio_sound_effect:
	        		message.what = 53;
	        		break;
	        	case R.id.radio_vocal_concert:
	        		message.what = 52;
	        		break;
        	}
        	message.obj = filePath;
            owner.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(String result)
    {
        // Failure goes to the processor's listener, never this callback's own, and does nothing
        // when that is null.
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
    
    final MediaProcessor owner;
}
