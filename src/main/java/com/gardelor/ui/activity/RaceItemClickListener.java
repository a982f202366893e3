package com.gardelor.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click handler for the list in RaceDetailAct.
 */
final class RaceItemClickListener implements AdapterView.OnItemClickListener {
  final RaceDetailAct raceDetailAct;

  RaceItemClickListener(RaceDetailAct act) {
    raceDetailAct = act;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    raceDetailAct.raceAdapter.getItem(position);
  }
}
