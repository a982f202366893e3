package com.gardelor.ui.activity.sing;

import java.io.File;

final class FallbackUploadThree implements RecordFileListener {
	
	@Override
	public void onFileReady(String value) {
        File file = new File(value);
        // An existing file reports its byte length; a missing one ends with onMixFinished.
        if (file.exists()) {
        	parent.parent.camera.onRecordFinished(file.length(), value);
   
            }else {
            parent.parent.camera.onMixFinished();
        }
	}
    final FallbackUploadTwo parent;

    FallbackUploadThree(FallbackUploadTwo fallbackuploadtwo) {
        parent = fallbackuploadtwo;
    }
}
