/*
 * Keeps PartyFrg's two NearPartyFrg tabs in sync with broadcasts. REFRESH_LIST inserts the
 * DB_SelectParty carried under PARTY_DATA into both tab lists, and END_PARTY removes the party
 * whose party_id equals the PARTY_ID extra. A tab is skipped when its fragment, its adapter or the
 * adapter's list is still null. Each change is followed by notifyDataSetChanged so the list
 * redraws.
 */
package com.gardelor.ui.fragment.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.gardelor.db_bean.DB_SelectParty;
import com.gardelor.ui.adapter.PartyAdapter;
import com.gardelor.ui.fragment.menu.party.NearPartyFrg;

import java.util.List;

/**
 * 刷新列表
 */
final class PartyRefreshReceiver extends BroadcastReceiver {
	
	final PartyFrg fragment;

	PartyRefreshReceiver(PartyFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("REFRESH_LIST")) {
			DB_SelectParty party = (DB_SelectParty) intent
					.getSerializableExtra("PARTY_DATA");
			// A REFRESH_LIST broadcast without a party extra changes nothing.
			if (party != null) {
				if (fragment.accompanyFragment != null
						&& ((NearPartyFrg) fragment.accompanyFragment).getAdapter() != null) {
					PartyAdapter partyAdapter = ((NearPartyFrg) fragment.accompanyFragment)
							.getAdapter();
					if (partyAdapter.getItems() != null) {
						// Inserting at index 0 places the new party first in each tab, above older
						// entries.
						partyAdapter.getItems().add(0, party);
						partyAdapter.notifyDataSetChanged();
					}
				}
				if (fragment.alreadySongFragment != null
						&& ((NearPartyFrg) fragment.alreadySongFragment).getAdapter() != null) {
					PartyAdapter partyAdapter = ((NearPartyFrg) fragment.alreadySongFragment)
							.getAdapter();
					if (partyAdapter.getItems() != null) {
						partyAdapter.getItems().add(0, party);
						partyAdapter.notifyDataSetChanged();
					}
				}
			}
		} else if (intent.getAction().equals("END_PARTY")) {
			String partyID = intent.getStringExtra("PARTY_ID");
			// The party is removed from both tabs that REFRESH_LIST adds it to.
			for (Fragment tab : new Fragment[] { fragment.accompanyFragment, fragment.alreadySongFragment }) {
			if (tab != null
					&& ((NearPartyFrg) tab).getAdapter() != null) {
				PartyAdapter partyAdapter = ((NearPartyFrg) tab)
						.getAdapter();
				List<DB_SelectParty> listParty = partyAdapter.getItems();
				if (listParty != null) {
					for (DB_SelectParty party : listParty) {
						// Only the first matching party is removed. The break right after the
						// removal ends the loop before the iterator would step over the changed
						// list.
						if (party.party_id.equals(partyID)) {
							listParty.remove(party);
							partyAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
			}
		}
	}

}
