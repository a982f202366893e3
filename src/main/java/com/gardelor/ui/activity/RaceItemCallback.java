/*
 * Forwards a user picked in RaceDetailAct's adapter to MyAlbumAct, opening that entry's album by
 * its user id and user name.
 */
package com.gardelor.ui.activity;

import com.gardelor.db_bean.DB_SelectMvInRace;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.adapter.RaceUserSelectListener;

final class RaceItemCallback implements RaceUserSelectListener {
    final RaceDetailAct raceDetailAct;

    RaceItemCallback(RaceDetailAct act) {
        raceDetailAct = act;
    }

    @Override
    public final void onRaceUserSelected(DB_SelectMvInRace race) {
        MyAlbumAct.start(raceDetailAct, race.user_id, race.userName);
    }
}
