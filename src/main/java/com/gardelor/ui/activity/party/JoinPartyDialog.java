package com.gardelor.ui.activity.party;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gardelor.widget.ClearEditText;
import com.kshow.ui.R;

/**
 * Join form with phone and leave-word fields. It uses its own buttons instead of AlertDialog
 * buttons, so Sure does not close it; the form stays open until Cancel or the request result.
 */
public final class JoinPartyDialog extends DialogFragment {
    JoinPartyAct activity;

    /** Used by the framework when it re-creates the form, e.g. after a rotation. */
    public JoinPartyDialog() {
    }

    JoinPartyDialog(JoinPartyAct activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A re-created form has no activity from its constructor; it takes the one it is shown in.
        activity = (JoinPartyAct) getActivity();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.widget_pop_join_party, null);
        dialogBuilder.setView(view);
        ClearEditText phoneEdit = (ClearEditText) view.findViewById(R.id.edit_phone);
        ClearEditText leaveWordEdit = (ClearEditText) view.findViewById(R.id.edit_leave_word);
        TextView cancelBtn = (TextView) view.findViewById(R.id.btn_cancel);
        TextView sureBtn = (TextView) view.findViewById(R.id.btn_sure);
        cancelBtn.setOnClickListener(new CancelClickListener(this));
        sureBtn.setOnClickListener(new SureClickListener(this, phoneEdit, leaveWordEdit));
        return dialogBuilder.create();
    }
}
