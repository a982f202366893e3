package com.gardelor.ui.activity.sing;

/**
 * Third step: passes cameraStreamPath and mixOutputName, then runs step four.
 */
final class UploadStepThree implements RecordFileListener {
	@Override
	public void onFileReady(String value) {
		parent.parent.camera.dialogHelper.muxVideoAudio(value,
				SingWithCamera.cameraStreamPath, SingWithCamera.mixOutputName,
				new UploadStepFour(this));
	}

	final UploadStepTwo parent;
	
	UploadStepThree(UploadStepTwo parent){
		this.parent = parent;
	}
}
