/*
 * Shows a failed history request's error message as a toast and ends the header refresh in
 * HistoryRaceFrg.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class HistoryRaceErrorCallback implements com.volley.d.f {

	final HistoryRaceFrg fragment;

	HistoryRaceErrorCallback(HistoryRaceFrg historyRaceFrg) {
		this.fragment = historyRaceFrg;
	}

	@Override
	public final void a(VolleyError e) {
		MyToast.makeText(fragment.getActivity(), e.getMessage());
		fragment.refreshView.onHeaderRefreshComplete();
	}

}
