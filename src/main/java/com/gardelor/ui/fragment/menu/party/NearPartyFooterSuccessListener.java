/*
 * Handles a further page of parties: the response, cast to the JSON string, is parsed into
 * DB_SelectParty items that are appended to the adapter before the footer refresh ends.
 */
package com.gardelor.ui.fragment.menu.party;

import com.gardelor.db_bean.DB_SelectParty;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class NearPartyFooterSuccessListener implements com.volley.d.g {

	final NearPartyFrg frag;

	NearPartyFooterSuccessListener(NearPartyFrg frag) {
		this.frag = frag;
	}

	@Override
	public void a(Object response) {
		List<DB_SelectParty> partyList = JsonUtil.parseList((String) response, DB_SelectParty.class);
		frag.adapter.addItems(partyList);
		frag.refreshView.onFooterRefreshComplete();
	}
}
