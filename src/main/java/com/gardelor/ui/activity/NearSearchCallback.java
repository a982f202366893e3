/*
 * Loads the next page of nearby users for NearAct. A reply is parsed into DB_SearchUser rows and
 * handed to nearAct.nearAdapter.addData. The footer refresh stops on success and on failure alike,
 * so the spinner never stays on.
 */
package com.gardelor.ui.activity;

import com.gardelor.db_bean.DB_SearchUser;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class NearSearchCallback implements RequestCallback {
  final NearAct nearAct;

  NearSearchCallback(NearAct act) {
    nearAct = act;
  }

  @Override
  public final void reqFail(String str) {
    nearAct.refreshView.onFooterRefreshComplete();
  }

  @Override
  public final void reqSuccess(String str) {
    // The next page is appended to what is already listed.
    List<DB_SearchUser> data = JsonUtil.parseList(str, DB_SearchUser.class);
    nearAct.nearAdapter.addData(data);
    nearAct.refreshView.onFooterRefreshComplete();
  }
}
