/*
 * Closes the store picker when its back button is tapped, leaving the chosen store unchanged.
 */
package com.gardelor.ui.activity.party;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final StoreListDialog dialog;

    DismissClickListener(StoreListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
