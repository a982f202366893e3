/*
 * Dismisses the join-party form when its cancel button is tapped, so the typed phone and message
 * are never sent.
 */
package com.gardelor.ui.activity.party;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final JoinPartyDialog dialog;

    CancelClickListener(JoinPartyDialog dialog) {
        this.dialog = dialog;
    }

    // 点击取消
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
