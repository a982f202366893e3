/*
 * Reports a failed create-party request by toasting the error's message over the create-party
 * screen, which stays open.
 */
package com.gardelor.ui.activity.party;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class CreatePartyErrorListener implements com.volley.d.f {
    final CreatePartyAct activity;

    CreatePartyErrorListener(CreatePartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        MyToast.makeText(activity, error.getMessage());
    }
}
