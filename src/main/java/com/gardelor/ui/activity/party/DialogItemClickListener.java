/*
 * Copies the text of the item picked in the party-mode dialog into the create-party screen's mode
 * field; the position is ignored.
 */
package com.gardelor.ui.activity.party;

import com.gardelor.widget.CustomDialog.ItemData;
import com.gardelor.widget.CustomDialog.OnItemClickListening;

final class DialogItemClickListener implements OnItemClickListening {
    final CreatePartyAct activity;

    DialogItemClickListener(CreatePartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ItemData data, int position) {
        activity.partyModelText.setText(data.txtStr);
    }
}
