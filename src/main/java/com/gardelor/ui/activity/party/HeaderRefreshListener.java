/*
 * Completes a pull-to-refresh of the participant list. On success the parsed page replaces all
 * adapter items. On either outcome the header spinner is stopped, unless the screen is finishing.
 */
package com.gardelor.ui.activity.party;

import com.gardelor.db_bean.DB_SelectPartyById;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class HeaderRefreshListener implements RequestCallback {
    final JoinPartyAct activity;

    HeaderRefreshListener(JoinPartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void reqFail(String str) {
        // The views are skipped while finishing so a screen being torn down is not touched.
        if (!activity.isFinishing()) {
            activity.refreshView.onHeaderRefreshComplete();
        }
    }

    @Override
    public void reqSuccess(String str) {
        if (!activity.isFinishing()) {
            List<DB_SelectPartyById> temp = JsonUtil.parseList(str, DB_SelectPartyById.class);
            activity.adapter.resetItems(temp);
            activity.refreshView.onHeaderRefreshComplete();
        }
    }
}
