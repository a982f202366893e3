package com.gardelor.ui.activity.sing;

/**
 * First of four chained steps: writes to endMixAudioPath with limit, then runs step two.
 */
final class UploadStepOne implements RecordFileListener {
	@Override
	public void onFileReady(String value) {
		camera.dialogHelper.applyMode(value,
				SingWithCamera.endMixAudioPath, new UploadStepTwo(this), limit);
	}

	final SingWithCamera camera;
	private final int limit;
	
	UploadStepOne(SingWithCamera camera, int limit) {
		this.camera = camera;
		this.limit = limit;
	}
}
