/*
 * Moves the player view to the next MV when the binder asks. Playback is paused, the view and info
 * switch only for a usable user_id, and then playback resumes.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.widget.ijkplayer.IjkMusicBinder.OnPlayNextListener;

final class NextListener implements OnPlayNextListener {

	final ServiceConnectionListener owner;
	
	NextListener(ServiceConnectionListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onNext(DB_OurMv nextMv)
	{
		if (owner.activity.playView.isPlay()) owner.activity.playView.pause();
		
		// A null user_id, "0" or "-99" skips the switch, so the current MV simply resumes.
		if (nextMv != null && nextMv.user_id != null && !nextMv.user_id.equals("0") && !nextMv.user_id.equals("-99"))
		{
			owner.activity.playView.next(nextMv.user_id);
			owner.activity.showMvInfo(nextMv);
			owner.activity.requestData(nextMv.mymv_id);
		}
		
		if (!owner.activity.playView.isPlay()) owner.activity.playView.play();
	}
}
