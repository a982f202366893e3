/*
 * Builds the play queue from every row currently in SameNameRankAct's adapter and starts playback
 * at the tapped row through PlayerLauncher.play.
 */
package com.gardelor.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.DB_SelectSameSongs;
import com.gardelor.util.PlayerLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * A tapped row plays that recording, with the listed recordings as the play queue.
 */
final class SameNameItemClickListener implements AdapterView.OnItemClickListener {
  final SameNameRankAct activity;

  SameNameItemClickListener(SameNameRankAct act) {
    activity = act;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Each DB_SelectSameSongs item is copied field by field into a new DB_OurMv in list order, so
    // each queue index equals its row position.
    List<DB_OurMv> mvs = new ArrayList<>();
    for (DB_SelectSameSongs song : activity.adapter.getItems()) {
      DB_OurMv mv = new DB_OurMv();
      mv.user_id = song.user_id;
      mv.userName = song.userName;
      mv.mymv_id = song.mymv_id;
      mv.song_name = song.song_name;
      mv.ftpurl = song.ftpurl;
      mv.isChros = song.isChros;
      mv.isVideo = song.isVideo;
      mvs.add(mv);
    }
    // mvs.get(position) relies on getItems() holding one entry per row, in display order; for
    // example, tapping the third row plays mvs.get(2) with all rows as the queue.
    PlayerLauncher.play(activity, mvs.get(position), mvs, false);
  }
}
