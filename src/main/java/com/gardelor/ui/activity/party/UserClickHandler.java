/*
 * Opens a participant's album, passing their user id and name, when their row in the join screen's
 * list is tapped.
 */
package com.gardelor.ui.activity.party;

import com.gardelor.db_bean.DB_SelectPartyById;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.adapter.PartyClickListener;

final class UserClickHandler implements PartyClickListener {
    final JoinPartyAct activity;

    UserClickHandler(JoinPartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPartyClick(DB_SelectPartyById party) {
        MyAlbumAct.start(activity, party.user_id, party.userName);
    }
}
