/*
 * Callbacks for singing player start, recorded file (milliseconds and path) and stop events.
 */
package com.gardelor.ui.activity.sing;

public interface SingPlayerListener {
	public void onStarted();
	public void onRecorded(long ms, String filePath);
	public void onStopped();
}
