/*
 * Opens JoinPartyAct for the tapped party, passing the party and the fragment's isAgo value in a
 * bundle.
 */
package com.gardelor.ui.fragment.menu.party;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_SelectParty;
import com.gardelor.ui.activity.party.JoinPartyAct;
import com.gardelor.util.ActivityLauncher;

final class NearPartyItemClickListener implements AdapterView.OnItemClickListener {

	final NearPartyFrg frag;

	NearPartyItemClickListener(NearPartyFrg frg) {
		this.frag = frg;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DB_SelectParty party = (DB_SelectParty) frag.adapter.getItem(position);

		// A null item opens nothing.
		if (party != null) {
			Bundle bundle = new Bundle();
			// putSerializable requires DB_SelectParty to be Serializable; the PARTY_ISAGO string
			// goes in the same way.
			bundle.putSerializable("PARTY_DATA", party);
			bundle.putSerializable("PARTY_ISAGO", frag.isAgo);
			ActivityLauncher.launchActivity(frag.getActivity(), JoinPartyAct.class, true, bundle);
		}
	}
}
