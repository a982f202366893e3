/*
 * Plays a tapped contest entry by copying it into a DB_OurMv and handing it to PlayerLauncher,
 * with the activity's selectedMvs as the queue.
 */
package com.gardelor.ui.fragment.menu.race;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.DB_SelectMvInRace;
import com.gardelor.util.PlayerLauncher;

/**
 * 比赛空间的歌曲的点击事件，跳转至播放页面
 * 
 * 
 */
final class MvItemClickListener implements OnItemClickListener {

	final CurRaceDetailAct raceActivity;

	MvItemClickListener(CurRaceDetailAct raceActivity) {
		this.raceActivity = raceActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header view with the banner and button, so tapping it plays nothing;
		// entry rows start at 1 and map to raceMvs index position - 1.
		if (position != 0) {
			// 将DB_SelectMvInRace转成DB_OurMv
			DB_OurMv mv = new DB_OurMv();
			DB_SelectMvInRace raceMv = raceActivity.raceMvs.get(position - 1);
			mv.user_id = raceMv.user_id;
			mv.userName = raceMv.userName;
			mv.mymv_id = raceMv.mymv_id;
			mv.song_name = raceMv.song_name;
			mv.ftpurl = raceMv.ftpurl;
			mv.isChros = raceMv.isChros;
			mv.isVideo = raceMv.isVideo;
			mv.mymv_id = raceMv.mymv_id;

			// The entry is appended before play, so the queue holds each entry tapped on this
			// screen so far.
			raceActivity.selectedMvs.add(mv);
			PlayerLauncher.play(raceActivity, mv, raceActivity.selectedMvs, false);
		}
	}
}
