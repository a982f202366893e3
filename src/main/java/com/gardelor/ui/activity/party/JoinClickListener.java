/*
 * Opens the join form over the join screen and stores it in the shared dialog field, so the join
 * request's callbacks can dismiss it.
 */
package com.gardelor.ui.activity.party;

import android.view.View;

final class JoinClickListener implements View.OnClickListener {
    final JoinPartyAct activity;

    JoinClickListener(JoinPartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog = new JoinPartyDialog(activity);
        activity.dialog.show(activity.getSupportFragmentManager(), "");
    }
}
