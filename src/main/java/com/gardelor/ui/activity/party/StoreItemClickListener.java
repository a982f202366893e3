/*
 * Puts the tapped store's name into the create-party screen's store field, then closes the picker.
 * The picker still closes when the item is null, the field is missing or the store has no name,
 * and in those cases the field keeps its old text.
 */
package com.gardelor.ui.activity.party;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_Store;
import com.gardelor.ui.adapter.StoreDiscountAdapter;

final class StoreItemClickListener implements AdapterView.OnItemClickListener {
    final StoreListDialog dialog;
    private final StoreDiscountAdapter adapter;

    StoreItemClickListener(StoreListDialog dialog, StoreDiscountAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DB_Store store = (DB_Store) adapter.getItem(position);

        if (dialog.activity.storeText != null && store != null) {
            if (!TextUtils.isEmpty(store.store_name)) {
                dialog.activity.storeText.setText(store.store_name);
            }
        }

        dialog.dismiss();
    }
}
