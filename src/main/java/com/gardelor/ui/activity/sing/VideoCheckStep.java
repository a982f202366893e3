/*
 * Final link of the video chain: it checks the muxed file and reports to the activity, which it
 * reaches through three parent links back to VideoEffectStep.
 */
package com.gardelor.ui.activity.sing;

import java.io.File;

final class VideoCheckStep implements RecordFileListener {
	@Override
	public void onFileReady(String value) {
		File file = new File(value);
    	
    	// Last step: without the output file the chain ends with onMixFinished; otherwise its byte
    	// length is reported.
    	if (!file.exists()) {
    		parent.parent.parent.activity.onMixFinished();
            return;
    	}
    	
    	parent.parent.parent.activity.onRecordFinished(file.length(), value);
		
	}

	final VideoMuxStep parent;
	
	VideoCheckStep(VideoMuxStep parent){
		this.parent = parent;
	}
}
