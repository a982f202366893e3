package com.gardelor.ui.activity.player;

final class RetryRecordTrueRunnable implements Runnable
{
	final RecordMenuClickListener owner;
	
	RetryRecordTrueRunnable(RecordMenuClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		// Restarts with the first argument true and the sound option currently checked.
		owner.activity.processRecording(true, owner.activity.soundGroup.getCheckedRadioButtonId(), true);
	}
}
