/*
 * Writes the name chosen in the theme picker into the create-party name field; an empty or null
 * name leaves the current text unchanged.
 */
package com.gardelor.ui.activity.party;

import android.text.TextUtils;

import com.gardelor.widget.ThemePic.OnCompleteListener;

final class ThemePicCompleteListener implements OnCompleteListener {
    final CreatePartyAct activity;

    ThemePicCompleteListener(CreatePartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String name) {
        if (!TextUtils.isEmpty(name)) {
            activity.partyNameText.setText(name);
        }
    }
}
