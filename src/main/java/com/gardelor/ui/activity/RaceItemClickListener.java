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
    DB_SelectMvInRace ob = (DB_SelectMvInRace) raceDetailAct.raceAdapter.getItem(position);
    DB_OurMv mv = new DB_OurMv();
    mv.user_id = ob.user_id;
    mv.userName = ob.userName;
    mv.mymv_id = ob.mymv_id;
    mv.song_name = ob.song_name;
    mv.ftpurl = ob.ftpurl;
    mv.isChros = ob.isChros;
    mv.isVideo = ob.isVideo;
    List<DB_OurMv> queue = new ArrayList<DB_OurMv>();
    queue.add(mv);
    PlayerLauncher.play(raceDetailAct, mv, queue, false);
  }
}
