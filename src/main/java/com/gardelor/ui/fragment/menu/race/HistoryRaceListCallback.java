/*
 * Fills the history race list from a cached reply: the cached JSON string is parsed into
 * DB_SelectRace items, and these replace the adapter's contents rather than being appended.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.db_bean.DB_SelectRace;
import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;

import java.util.List;

final class HistoryRaceListCallback implements CacheHitListener
{
    final HistoryRaceFrg historyRaceFrg;
    
    HistoryRaceListCallback(final HistoryRaceFrg historyRaceFrg) {
        this.historyRaceFrg = historyRaceFrg;
    }
    
    @Override
    public void onCacheHit(final String result) {
        final List<DB_SelectRace> list = JsonUtil.parseList(result, DB_SelectRace.class);
        this.historyRaceFrg.raceAdapter.resetItems(list);
    }
}
