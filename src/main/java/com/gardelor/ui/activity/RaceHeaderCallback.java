/*
 * Handles a pull-down refresh reply for RaceDetailAct: on success the parsed rows replace the
 * whole adapter list, where RaceFooterCallback appends them instead, and either outcome ends the
 * header refresh.
 */
package com.gardelor.ui.activity;

import com.gardelor.db_bean.DB_SelectMvInRace;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class RaceHeaderCallback implements RequestCallback {
  final RaceDetailAct raceDetailAct;

  RaceHeaderCallback(RaceDetailAct act) {
    raceDetailAct = act;
  }

  @Override
  public final void reqFail(String str) {
    raceDetailAct.refreshView.onHeaderRefreshComplete();
  }

  @Override
  public final void reqSuccess(String str) {
    List<DB_SelectMvInRace> data = JsonUtil.parseList(str, DB_SelectMvInRace.class);
    raceDetailAct.raceAdapter.setData(data);
    raceDetailAct.refreshView.onHeaderRefreshComplete();
  }
}
