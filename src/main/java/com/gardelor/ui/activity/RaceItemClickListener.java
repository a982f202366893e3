/*
 * Turns a tapped race entry into a one-item play queue. The row at the clicked position is copied
 * field by field into a new DB_OurMv, which becomes both the item to play and the only member of
 * the list passed to PlayerLauncher.play.
 */
package com.gardelor.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.DB_SelectMvInRace;
import com.gardelor.util.PlayerLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Item click handler for the list in RaceDetailAct: plays the tapped entry, as the ranking in
 * CurRaceDetailAct does.
 */
final class RaceItemClickListener implements AdapterView.OnItemClickListener {
  final RaceDetailAct raceDetailAct;

  RaceItemClickListener(RaceDetailAct act) {
    raceDetailAct = act;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    DB_SelectMvInRace entry = (DB_SelectMvInRace) raceDetailAct.raceAdapter.getItem(position);
    // Only the fields copied below are set; every other DB_OurMv field keeps its default value.
    DB_OurMv mv = new DB_OurMv();
    mv.user_id = entry.user_id;
    mv.userName = entry.userName;
    mv.mymv_id = entry.mymv_id;
    mv.song_name = entry.song_name;
    mv.ftpurl = entry.ftpurl;
    mv.isChros = entry.isChros;
    mv.isVideo = entry.isVideo;
    List<DB_OurMv> queue = new ArrayList<DB_OurMv>();
    queue.add(mv);
    PlayerLauncher.play(raceDetailAct, mv, queue, false);
  }
}
