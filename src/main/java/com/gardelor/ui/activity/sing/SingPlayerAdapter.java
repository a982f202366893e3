/*
 * Maps singing player events onto the activity: start stops recording, a recorded file passes its
 * duration and path, and stop ends as a finished mix.
 */
package com.gardelor.ui.activity.sing;

final class SingPlayerAdapter implements SingPlayerListener {
	@Override
	public void onStarted() {
		activity.onStopRecording();
	}

	@Override
	public void onRecorded(long ms, String filePath) {
		activity.onRecordFinished(ms, filePath);
	}

	@Override
	public void onStopped() {
		activity.onMixFinished();
	}
	
	final SingWithCamera activity;
	SingPlayerAdapter(SingWithCamera ac){
		activity = ac;
	}
}
