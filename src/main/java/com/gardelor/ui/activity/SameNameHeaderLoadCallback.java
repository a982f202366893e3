/*
 * Pull-to-refresh callback for SameNameRankAct. The parsed list replaces the adapter's items
 * through setData, and the header refresh ends whether the request succeeds or fails.
 */
package com.gardelor.ui.activity;

import com.gardelor.db_bean.DB_SelectSameSongs;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

final class SameNameHeaderLoadCallback implements RequestCallback {
  final SameNameRankAct activity;

  SameNameHeaderLoadCallback(SameNameRankAct act) {
    activity = act;
  }

  @Override
  public final void reqFail(String str) {
    activity.pullRefreshView.onHeaderRefreshComplete();
  }

  @Override
  public final void reqSuccess(String str) {
    // Unlike the footer callback, this replaces the rows instead of appending, so the list
    // restarts from the first page.
    activity.adapter.setData(JsonUtil.parseList(str, DB_SelectSameSongs.class));
    activity.pullRefreshView.onHeaderRefreshComplete();
  }
}
