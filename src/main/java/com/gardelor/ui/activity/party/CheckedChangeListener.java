/*
 * Shows the store row of the create-party form only while the KTV radio button is checked, and
 * hides it for every other choice.
 */
package com.gardelor.ui.activity.party;

import android.view.View;
import android.widget.RadioGroup;

import com.kshow.ui.R;

final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CreatePartyAct activity;

    CheckedChangeListener(CreatePartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Any other checked id falls to the default and hides the row, including the -1 a
            // cleared group reports.
            case R.id.radio_ktv:
                activity.storeLayout.setVisibility(View.VISIBLE);
                break;
            default:
                activity.storeLayout.setVisibility(View.GONE);
                break;
        }
    }
}
