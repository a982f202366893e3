/*
 * Completes a pull-to-refresh (header) request for running races: on success the parsed items
 * replace the adapter's contents, where the footer callback appends them, and on either outcome
 * the header indicator is closed.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.db_bean.DB_SelectRace;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class RunningRaceHeaderRefreshCallback implements RequestCallback
{
    final RunningRaceFrg runningRaceFrg;
    
    RunningRaceHeaderRefreshCallback(final RunningRaceFrg runningRaceFrg) {
        this.runningRaceFrg = runningRaceFrg;
    }
    
    @Override
    public void reqFail(final String msg) {
        // On failure the current list stays in place and the message is not shown.
        this.runningRaceFrg.refreshView.onHeaderRefreshComplete();
    }
    
    @Override
    public void reqSuccess(final String result) {
        final List<DB_SelectRace> list = JsonUtil.parseList(result, DB_SelectRace.class);
        this.runningRaceFrg.raceAdapter.resetItems(list);
        this.runningRaceFrg.refreshView.onHeaderRefreshComplete();
    }
}
