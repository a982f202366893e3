/*
 * Opens the detail screen for a tapped running race: the adapter item at the tapped position is
 * put into a Bundle under "curRaceData", and CurRaceDetailAct is launched with that bundle.
 */
package com.gardelor.ui.fragment.menu.race;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardelor.util.ActivityLauncher;

import java.io.Serializable;

final class RunningRaceItemClickListener implements AdapterView.OnItemClickListener
{
    final RunningRaceFrg runningRaceFrg;
    
    RunningRaceItemClickListener(final RunningRaceFrg runningRaceFrg) {
        this.runningRaceFrg = runningRaceFrg;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final Bundle bundle = new Bundle();
        // The cast throws ClassCastException unless the adapter item implements Serializable.
        bundle.putSerializable("curRaceData", (Serializable)this.runningRaceFrg.raceAdapter.getItem(position));
        ActivityLauncher.launchActivity(this.runningRaceFrg.getActivity(), CurRaceDetailAct.class, false, bundle);
    }
}
