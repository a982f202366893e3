/*
 * Handles the first party page: the response string is logged, then parsed into DB_SelectParty
 * items that replace the adapter's contents, and the header refresh is then ended.
 */
package com.gardelor.ui.fragment.menu.party;

import android.util.Log;

import com.gardelor.db_bean.DB_SelectParty;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class NearPartyHeaderSuccessListener implements com.volley.d.g {

	final NearPartyFrg frag;

	NearPartyHeaderSuccessListener(NearPartyFrg frag) {
		this.frag = frag;
	}

	@Override
	public void a(Object response) {
		String s = (String) response;
		Log.e("--------", "response=" + s);
		List<DB_SelectParty> partyList = JsonUtil.parseList(s, DB_SelectParty.class);
		frag.adapter.resetItems(partyList);
		frag.refreshView.onHeaderRefreshComplete();
		
	}
}
