/*
 * Links the end-party confirm dialog to the join screen: Sure sends the end request through
 * endParty, and Cancel does nothing here.
 */
package com.gardelor.ui.activity.party;

import com.gardelor.widget.ComfirmDil.OnClickComfirmDilListener;

final class EndPartyConfirmListener implements OnClickComfirmDilListener {
    private final EndPartyClickListener listener;

    EndPartyConfirmListener(EndPartyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClickSure() {
        listener.activity.endParty();
    }

    @Override
    public void onClickCancel() {
    }
}
