/*
 * Combines the audio from VideoAacStep with the camera stream through muxVideoAudio, names the
 * output mixOutputName, and hands the result to a VideoCheckStep.
 */
package com.gardelor.ui.activity.sing;

/**
 * Third step: passes cameraStreamPath and mixOutputName, then runs step four.
 */
final class VideoMuxStep implements RecordFileListener {
	@Override
	public void onFileReady(String value) {
		parent.parent.activity.mediaProcessor.muxVideoAudio(value,
				SingWithCamera.cameraStreamPath, SingWithCamera.mixOutputName,
				new VideoCheckStep(this));
	}

	final VideoAacStep parent;
	
	VideoMuxStep(VideoAacStep parent){
		this.parent = parent;
	}
}
