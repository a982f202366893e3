/*
 * Starts the video chain. Each step builds the next one with itself as parent, so later steps
 * reach the activity by walking parent links back to this one.
 */
package com.gardelor.ui.activity.sing;

/**
 * First of four chained steps: writes to endMixAudioPath with effectId, then runs step two.
 */
final class VideoEffectStep implements RecordFileListener {
	@Override
	public void onFileReady(String value) {
		activity.mediaProcessor.applyMode(value,
				SingWithCamera.endMixAudioPath, new VideoAacStep(this), effectId);
	}

	final SingWithCamera activity;
	private final int effectId;
	
	VideoEffectStep(SingWithCamera activity, int effectId) {
		this.activity = activity;
		this.effectId = effectId;
	}
}
