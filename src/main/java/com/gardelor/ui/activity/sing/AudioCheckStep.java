/*
 * Last link of the audio-only chain: it receives the final output path and reports to the
 * activity, which it reaches through AudioAacStep and AudioEffectStep.
 */
package com.gardelor.ui.activity.sing;

import java.io.File;

final class AudioCheckStep implements RecordFileListener {
	
	@Override
	public void onFileReady(String value) {
        File file = new File(value);
        // An existing file reports its byte length; a missing one ends with onMixFinished.
        if (file.exists()) {
        	parent.parent.activity.onRecordFinished(file.length(), value);
   
            }else {
            parent.parent.activity.onMixFinished();
        }
	}
    final AudioAacStep parent;

    AudioCheckStep(AudioAacStep parent) {
        this.parent = parent;
    }
}
