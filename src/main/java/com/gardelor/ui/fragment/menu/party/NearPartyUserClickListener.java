/*
 * Receives a party picked inside the PartyAdapter and opens MyAlbumAct for that party's user_id,
 * passing an empty string as the third argument.
 */
package com.gardelor.ui.fragment.menu.party;

import com.gardelor.db_bean.DB_SelectParty;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.adapter.PartySelectListener;

final class NearPartyUserClickListener implements PartySelectListener {

	final NearPartyFrg frag;

	NearPartyUserClickListener(NearPartyFrg frg) {
		this.frag = frg;
	}

	@Override
	public void onPartySelected(DB_SelectParty party) {
		MyAlbumAct.start(frag.getActivity(), party.user_id, "");
	}
}
