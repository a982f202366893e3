/*
 * Starts MyAlbumAct from CurRaceDetailAct, passing the selected entry's user_id and userName; no
 * other field of the entry is read.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.db_bean.DB_SelectMvInRace;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.adapter.RaceSelectListener;

/**
 * Avatar taps in the ranking of CurRaceDetailAct open that user's album.
 */
final class RaceAvatarClickListener implements RaceSelectListener {
	final CurRaceDetailAct raceActivity;

	RaceAvatarClickListener(CurRaceDetailAct raceActivity) {
		this.raceActivity = raceActivity;
	}

	@Override
	public final void onRaceUserSelected(DB_SelectMvInRace race) {
		MyAlbumAct.start(raceActivity, race.user_id, race.userName);
	}
}
