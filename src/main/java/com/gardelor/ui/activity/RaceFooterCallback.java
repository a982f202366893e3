/*
 * Handles a load-more reply for RaceDetailAct's list: on success the parsed DB_SelectMvInRace rows
 * are appended to the adapter, and either outcome completes the footer refresh so another page can
 * be pulled.
 */
package com.gardelor.ui.activity;

import com.gardelor.db_bean.DB_SelectMvInRace;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class RaceFooterCallback implements RequestCallback {
  final RaceDetailAct raceDetailAct;

  RaceFooterCallback(RaceDetailAct act) {
    raceDetailAct = act;
  }

  @Override
  public final void reqFail(String str) {
    raceDetailAct.refreshView.onFooterRefreshComplete();
  }

  @Override
  public final void reqSuccess(String str) {
    List<DB_SelectMvInRace> data = JsonUtil.parseList(str, DB_SelectMvInRace.class);
    raceDetailAct.raceAdapter.addData(data);
    raceDetailAct.refreshView.onFooterRefreshComplete();
  }
}
