/*
 * Adapter callback that opens MyAlbumAct for the selected row's user_id and userName.
 */
package com.gardelor.ui.activity;

import com.gardelor.db_bean.DB_SelectSameSongs;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.adapter.SameSongSelectListener;

/**
 * A tapped avatar opens that singer's page.
 */
final class SameNameUserClickListener implements SameSongSelectListener {
  final SameNameRankAct activity;

  SameNameUserClickListener(SameNameRankAct act) {
    activity = act;
  }

  @Override
  public final void onSongSelected(DB_SelectSameSongs item) {
    MyAlbumAct.start(activity, item.user_id, item.userName);
  }
}
