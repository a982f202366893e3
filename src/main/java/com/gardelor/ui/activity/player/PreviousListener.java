/*
 * Moves the player view to the previous MV when the binder asks. Playback is paused, the view,
 * shown info and detail request switch only for a usable user_id, and then playback resumes.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.widget.ijkplayer.IjkMusicBinder.OnPreviousListener;

final class PreviousListener implements OnPreviousListener {

	final ServiceConnectionListener owner;
	
	PreviousListener(ServiceConnectionListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onPrevious(DB_OurMv previousMv)
	{
		if (owner.activity.playView.isPlay()) owner.activity.playView.pause();
		
		// A null MV or user_id, "0" or "-99" skips the switch, so the current MV just resumes.
		if (previousMv != null && previousMv.user_id != null && !previousMv.user_id.equals("0") && !previousMv.user_id.equals("-99"))
		{
			owner.activity.playView.previous(previousMv.user_id);
			owner.activity.showMvInfo(previousMv);
			owner.activity.requestData(previousMv.mymv_id);
		}
		
		if (!owner.activity.playView.isPlay()) owner.activity.playView.play();
	}
}
