/*
 * Completes a load-more request on the join screen. On success the parsed participant page is
 * appended to the adapter. On either outcome the footer spinner is stopped, unless the screen is
 * finishing.
 */
package com.gardelor.ui.activity.party;

import com.gardelor.db_bean.DB_SelectPartyById;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

import java.util.List;

final class FooterRefreshListener implements RequestCallback {
    final JoinPartyAct activity;

    FooterRefreshListener(JoinPartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void reqFail(String str) {
        if (!activity.isFinishing()) {
            activity.refreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void reqSuccess(String str) {
        if (!activity.isFinishing()) {
            // Appending keeps the rows already loaded above the new page.
            List<DB_SelectPartyById> temp = JsonUtil.parseList(str, DB_SelectPartyById.class);
            activity.adapter.addItems(temp);
            activity.refreshView.onFooterRefreshComplete();
        }
    }
}
