/*
 * Asks the organiser to confirm ending the party. The confirm dialog is stored on the join screen
 * so the end request's callback can dismiss it later.
 */
package com.gardelor.ui.activity.party;

import android.view.View;

import com.gardelor.widget.ComfirmDil;

final class EndPartyClickListener implements View.OnClickListener {
    final JoinPartyAct activity;

    EndPartyClickListener(JoinPartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog = new ComfirmDil.Builder().setTitle("确认结束聚会？").setOnClickComfirmDilListener(new EndPartyConfirmListener(this)).createDialog();
        activity.dialog.show(activity.getSupportFragmentManager(), "");
    }
}
