/*
 * Receives the stores near the user. On success the parsed list is cached on the activity, and it
 * is shown in the picker only while the activity is live and its picker is showing. A failure
 * changes nothing, so a later opening with an empty cache fetches again.
 */
package com.gardelor.ui.activity.party;

import com.gardelor.db_bean.DB_Store;
import com.gardelor.ui.adapter.StoreDiscountAdapter;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;

final class StoreListRequestListener implements RequestCallback {
    final StoreListDialog dialog;
    private final StoreDiscountAdapter adapter;

    StoreListRequestListener(StoreListDialog dialog, StoreDiscountAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void reqFail(String str) {
    }

    @Override
    public void reqSuccess(String str) {
        dialog.activity.storeList = JsonUtil.parseList(str, DB_Store.class);

        if (!dialog.activity.isFinishing()) {
            if (dialog.activity.storeDialog != null && dialog.activity.storeDialog.isDialogShowing()) {
                adapter.resetItems(dialog.activity.storeList);
            }
        }
    }
}
