package com.gardelor.ui.activity.sing;

import java.io.File;

final class UploadStepFour implements RecordFileListener {
	@Override
	public void onFileReady(String value) {
		File file = new File(value);
    	
    	// Last step: without the output file the chain ends with onMixFinished; otherwise its byte
    	// length is reported.
    	if (!file.exists()) {
    		parent.parent.parent.camera.onMixFinished();
            return;
    	}
    	
    	parent.parent.parent.camera.onRecordFinished(file.length(), value);
		
	}

	final UploadStepThree parent;
	
	UploadStepFour(UploadStepThree parent){
		this.parent = parent;
	}
}
