/*
 * Callback that receives the party whose avatar was tapped in PartyAdapter.
 */
package com.gardelor.ui.adapter;

import com.gardelor.db_bean.DB_SelectParty;

public interface PartySelectListener {
	public void onPartySelected(DB_SelectParty party);
}
