/*
 * Runnable that finishes an audio-only take by asking the owning menu listener's activity to
 * process the recording; nothing happens until a caller runs it.
 */
package com.gardelor.ui.activity.player;

final class FinishAudioTakeRunnable implements Runnable
{
	final RecordMenuClickListener owner;
	
	FinishAudioTakeRunnable(RecordMenuClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		// Processes the take without the camera mix, with the sound option currently checked.
		owner.activity.processRecording(false, owner.activity.soundGroup.getCheckedRadioButtonId(), true);
	}
}
