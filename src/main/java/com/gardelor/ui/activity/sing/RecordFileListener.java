/*
 * Callback that receives the path of a recording file once it is ready.
 */
package com.gardelor.ui.activity.sing;

public interface RecordFileListener {	
	public void onFileReady(String filePath);
}
