/*
 * Click handler bound to one party's avatar; it reports the party to the PartyAdapter's listener
 * when one is set and otherwise ignores the click.
 */
package com.gardelor.ui.adapter;

import android.view.View;

import com.gardelor.db_bean.DB_SelectParty;

/**
 * Forwards the party captured at bind time. The adapter's listener is read on each click, so a
 * listener set later still applies.
 */
final class PartyAvatarClickListener implements View.OnClickListener {
	final PartyAdapter adapter;
	private final DB_SelectParty party;

	PartyAvatarClickListener(PartyAdapter adapter, DB_SelectParty party) {
		this.adapter = adapter;
		this.party = party;
	}
	
	@Override
	public final void onClick(View v) {
		if(adapter.listener != null) {
			adapter.listener.onPartySelected(party);
		}
	}

}
