/*
 * Callback that receives the party entry whose avatar was tapped in PartyJoinAdapter.
 */
package com.gardelor.ui.adapter;

import com.gardelor.db_bean.DB_SelectPartyById;

public interface PartyClickListener
{
	void onPartyClick(DB_SelectPartyById item);
}
