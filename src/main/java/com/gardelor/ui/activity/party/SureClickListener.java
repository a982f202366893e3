/*
 * Sends the join form's phone and message to the join screen when confirm is tapped. The form
 * stays open: the join request's callbacks dismiss it, and empty fields only produce a toast.
 */
package com.gardelor.ui.activity.party;

import android.view.View;

import com.gardelor.widget.ClearEditText;

final class SureClickListener implements View.OnClickListener {
    final JoinPartyDialog dialog;
    private final ClearEditText phoneEdit;
    private final ClearEditText leaveWordEdit;

    SureClickListener(JoinPartyDialog dialog, ClearEditText phoneEdit, ClearEditText leaveWordEdit) {
        this.dialog = dialog;
        this.phoneEdit = phoneEdit;
        this.leaveWordEdit = leaveWordEdit;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.joinParty(phoneEdit.getText().toString(), leaveWordEdit.getText().toString());
    }
}
