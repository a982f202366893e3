/*
 * Second link of the video chain: it sends the effect output to convertWavToAac with
 * SingWithCamera.outputPath and chains a VideoMuxStep that keeps this step as its parent.
 */
package com.gardelor.ui.activity.sing;

/**
 * Second step: processes into outputPath, then runs step three.
 */
final class VideoAacStep implements RecordFileListener {
	@Override
	public void onFileReady(String value) {
		parent.activity.mediaProcessor
				.convertWavToAac(value, SingWithCamera.outputPath, new VideoMuxStep(this));
	}

	final VideoEffectStep parent;
	
	VideoAacStep(VideoEffectStep parent){
		this.parent = parent;
	}
}
