/*
 * Shows the time chosen in the time picker in the create-party time field, replacing any earlier
 * choice.
 */
package com.gardelor.ui.activity.party;

import com.gardelor.widget.MyTimePick.TimePickListening;

final class TimePickListener implements TimePickListening {
    final CreatePartyAct activity;

    TimePickListener(CreatePartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void selectTime(String time) {
        activity.partyTimeText.setText(time);
    }
}
