package com.gardelor.ui.activity.sing;

final class FallbackUploadTwo implements RecordFileListener {

	@Override
	public void onFileReady(String value) {
		// Second fallback step: processes into outputPath, then checks the file.
		parent.camera.dialogHelper.convertWavToAac(value, SingWithCamera.outputPath,
				new FallbackUploadThree(this));
		
	}
	   
    final FallbackUploadOne parent;

    FallbackUploadTwo(FallbackUploadOne fallbackuploadone) {
        parent = fallbackuploadone;
    }
}
