/*
 * Loads the next page of same-song recordings for SameNameRankAct. The parsed list is appended
 * through adapter.addData, and the footer refresh ends whether the request succeeds or fails.
 */
package com.gardelor.ui.activity;

import com.gardelor.db_bean.DB_SelectSameSongs;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

final class SameNameFooterLoadCallback implements RequestCallback {
  final SameNameRankAct activity;

  SameNameFooterLoadCallback(SameNameRankAct act) {
    activity = act;
  }

  @Override
  public final void reqFail(String str) {
    activity.pullRefreshView.onFooterRefreshComplete();
  }

  @Override
  public final void reqSuccess(String str) {
    activity.adapter.addData(JsonUtil.parseList(str, DB_SelectSameSongs.class));
    activity.pullRefreshView.onFooterRefreshComplete();
  }
}
