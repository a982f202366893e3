/*
 * Turns a cached party-list response into DB_SelectParty items and replaces the adapter's
 * contents; NearPartyFrg passes it with each header refresh request.
 */
package com.gardelor.ui.fragment.menu.party;

import com.gardelor.db_bean.DB_SelectParty;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class NearPartyDataCallback implements CacheHitListener {

	final NearPartyFrg frag;

	NearPartyDataCallback(NearPartyFrg frag) {
		this.frag = frag;
	}

	@Override
	public void onCacheHit(String response) {
		List<DB_SelectParty> partyList = JsonUtil.parseList(response, DB_SelectParty.class);
		frag.adapter.resetItems(partyList);
	}
}
