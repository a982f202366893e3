/*
 * Finishes the end-party flow. On either outcome it dismisses the stored dialog. Only on success
 * does it broadcast END_PARTY with the party id and close the join screen.
 */
package com.gardelor.ui.activity.party;

import android.content.Intent;
import android.util.Log;

import com.gardelor.util.RequestCallback;

final class EndPartyRequestListener implements RequestCallback {
    final JoinPartyAct activity;

    EndPartyRequestListener(JoinPartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void reqFail(String str) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        // A failure is only logged, so the screen stays open with its end button still usable.
        Log.e("--------", "str=" + str);
    }

    @Override
    public void reqSuccess(String str) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }

        Intent intent = new Intent();
        intent.setAction("END_PARTY");
        intent.putExtra("PARTY_ID", activity.partyId);
        activity.sendBroadcast(intent);// 使用隐式意图
        activity.finish();
    }
}
