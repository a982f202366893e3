/*
 * Reacts to a tap on a local music item. If the item's path is non-empty and the file exists,
 * playback starts; otherwise the stale record is purged and a toast says the file is missing.
 */
package com.gardelor.ui.fragment.music;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.gardelor.database.MyRecordDao;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.PlayerLauncher;
import com.gardelor.widget.MyToast;

import java.io.File;

final class MusicItemClickListener implements OnItemClickListener {
	final NativeMusicFrg frag;

	MusicItemClickListener(NativeMusicFrg frag){
		this.frag = frag;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item from getItem is cast to DB_OurMv, so the adapter must hold only such records.
		DB_OurMv mv = (DB_OurMv) frag.adapter.getItem(position);
		String url = mv.ftpurl;
		if (!TextUtils.isEmpty(url) && new File(url).exists()) {
			// Passes the tapped item, every item in the adapter list and true to
			// PlayerLauncher.play.
			PlayerLauncher.play(frag.getActivity(), mv,frag.adapter.getItems(), true);
		} else {
			// The local file is gone: drop the record and the list entry
			MyRecordDao.init(frag.getActivity());
			MyRecordDao.deleteById(mv.id);
			frag.adapter.getItems().remove(mv);
			frag.adapter.notifyDataSetChanged();
			MyToast.makeText(frag.getActivity(), "文件不存在");
		}
	}
}
