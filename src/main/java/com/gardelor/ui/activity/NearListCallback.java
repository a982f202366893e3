/*
 * Receives the nearby-users reply for NearAct. On success the JSON is parsed into DB_SearchUser
 * rows that replace the adapter contents. Success and failure both end the header pull-to-refresh,
 * so the spinner always stops.
 */
package com.gardelor.ui.activity;

import android.util.Log;

import com.gardelor.db_bean.DB_SearchUser;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class NearListCallback implements RequestCallback {
  final NearAct nearAct;

  NearListCallback(NearAct act) {
    nearAct = act;
  }

  @Override
  public final void reqFail(String str) {
    nearAct.refreshView.onHeaderRefreshComplete();
  }

  @Override
  public final void reqSuccess(String str) {

    Log.e("--------", "str" + str);

    List<DB_SearchUser> data = JsonUtil.parseList(str, DB_SearchUser.class);
    nearAct.nearAdapter.setData(data);
    nearAct.refreshView.onHeaderRefreshComplete();
  }
}
