/*
 * Completes a load-more (footer) request for running races: on success the parsed DB_SelectRace
 * items are appended to the adapter, and on either outcome the footer refresh indicator is closed.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.db_bean.DB_SelectRace;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class RunningRaceFooterRefreshCallback implements RequestCallback
{
    final RunningRaceFrg runningRaceFrg;
    
    RunningRaceFooterRefreshCallback(final RunningRaceFrg runningRaceFrg) {
        this.runningRaceFrg = runningRaceFrg;
    }
    
    @Override
    public void reqFail(final String msg) {
        // The failure message is not shown; closing the footer indicator is the only reaction, and
        // the list stays as it was.
        this.runningRaceFrg.refreshView.onFooterRefreshComplete();
    }
    
    @Override
    public void reqSuccess(final String result) {
        final List<DB_SelectRace> list = JsonUtil.parseList(result, DB_SelectRace.class);
        this.runningRaceFrg.raceAdapter.addItems(list);
        this.runningRaceFrg.refreshView.onFooterRefreshComplete();
    }
}
