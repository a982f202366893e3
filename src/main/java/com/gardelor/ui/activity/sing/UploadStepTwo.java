package com.gardelor.ui.activity.sing;

/**
 * Second step: processes into outputPath, then runs step three.
 */
final class UploadStepTwo implements RecordFileListener {
	@Override
	public void onFileReady(String value) {
		parent.camera.dialogHelper
				.convertWavToAac(value, SingWithCamera.outputPath, new UploadStepThree(this));
	}

	final UploadStepOne parent;
	
	UploadStepTwo(UploadStepOne parent){
		this.parent = parent;
	}
}
