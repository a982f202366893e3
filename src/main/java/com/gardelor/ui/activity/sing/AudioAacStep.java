/*
 * Second link of the audio-only chain: once the effect output is ready, it hands that file to
 * convertWavToAac with SingWithCamera.outputPath and chains an AudioCheckStep.
 */
package com.gardelor.ui.activity.sing;

final class AudioAacStep implements RecordFileListener {

	@Override
	public void onFileReady(String value) {
		// Second fallback step: processes into outputPath, then checks the file.
		parent.activity.mediaProcessor.convertWavToAac(value, SingWithCamera.outputPath,
				new AudioCheckStep(this));
		
	}
	   
    final AudioEffectStep parent;

    AudioAacStep(AudioEffectStep parent) {
        this.parent = parent;
    }
}
