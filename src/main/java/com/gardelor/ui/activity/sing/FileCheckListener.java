/*
 * Reports a finished recording file to the activity: a missing file ends as a finished mix,
 * otherwise its byte length and path are passed on.
 */
package com.gardelor.ui.activity.sing;

import java.io.File;

final class FileCheckListener implements RecordFileListener {
	@Override
	public void onFileReady(String filePath) {
		File file = new File(filePath);
    	
    	if (!file.exists()) {
    		activity.onMixFinished();
            return;
    	}
    	
    	activity.onRecordFinished(file.length(), filePath);
	}
	
	final SingWithCamera activity;
	FileCheckListener(SingWithCamera ac){
		activity = ac;
	}
}
