/*
 * Opens the album page for a row of the nearby-users list: the tapped position is looked up in
 * NearAct's adapter, and that user's id and name are passed to MyAlbumAct.start.
 */
package com.gardelor.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.gardelor.db_bean.DB_SearchUser;
import com.gardelor.ui.activity.user.MyAlbumAct;

final class NearItemClickListener implements AdapterView.OnItemClickListener {
  final NearAct nearAct;

  NearItemClickListener(NearAct act) {
    nearAct = act;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    DB_SearchUser user = (DB_SearchUser) nearAct.nearAdapter.getItem(position);
    MyAlbumAct.start(nearAct, user.user_id, user.name);
  }
}
