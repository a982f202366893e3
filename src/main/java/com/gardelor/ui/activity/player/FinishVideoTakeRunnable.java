/*
 * Runnable that finishes a video take through the owner's activity; it differs from the audio
 * runnable only in its first argument, true.
 */
package com.gardelor.ui.activity.player;

final class FinishVideoTakeRunnable implements Runnable
{
	final RecordMenuClickListener owner;
	
	FinishVideoTakeRunnable(RecordMenuClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		// Processes the take with the camera mix, with the sound option currently checked.
		owner.activity.processRecording(true, owner.activity.soundGroup.getCheckedRadioButtonId(), true);
	}
}
