package com.gardelor.ui.activity.player;

final class RetryRecordFalseRunnable implements Runnable
{
	final RecordMenuClickListener owner;
	
	RetryRecordFalseRunnable(RecordMenuClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void run()
	{
		// Restarts with the first argument false and the sound option currently checked.
		owner.activity.processRecording(false, owner.activity.soundGroup.getCheckedRadioButtonId(), true);
	}
}
