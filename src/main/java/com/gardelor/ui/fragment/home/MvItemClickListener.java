/*
 * Reacts to a song picked in the rank grid by logging its id and name. It then starts playback of
 * that item and passes the fragment's full mvList along as the list.
 */
package com.gardelor.ui.fragment.home;

import android.util.Log;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.ui.adapter.SongSelectListener;
import com.gardelor.util.PlayerLauncher;

final class MvItemClickListener implements SongSelectListener {
	final RankFrg fragment;

	MvItemClickListener(RankFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSongSelected(DB_OurMv mv) {
		Log.e("--------", "mv_id =" + mv.mymv_id + "  /  songname =" + mv.song_name);
		PlayerLauncher.play(fragment.getActivity(), mv, fragment.mvList, false);
	}
}
