/*
 * Handles a successful history-race page reply: method a treats the response object as a JSON
 * string, appends the parsed DB_SelectRace items to the adapter and closes the footer refresh.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.db_bean.DB_SelectRace;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class HistoryRaceResponseListener implements com.volley.d.g
{
    final HistoryRaceFrg historyRaceFrg;
    
    HistoryRaceResponseListener(final HistoryRaceFrg historyRaceFrg) {
        this.historyRaceFrg = historyRaceFrg;
    }
    
    @Override
    public void a(final Object o) {
        final List<DB_SelectRace> list = JsonUtil.parseList((String)o, DB_SelectRace.class);
        this.historyRaceFrg.raceAdapter.addItems(list);
        this.historyRaceFrg.refreshView.onFooterRefreshComplete();
    }
}
