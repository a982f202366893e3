/*
 * Handles the server's reply to a song deletion: it reads mvId from the JSON reply and removes the
 * matching row from the album adapter.
 */
package com.gardelor.ui.activity.user;

import android.text.TextUtils;

import com.gardelor.db_bean.DB_SearchMvByUserId;
import com.gardelor.util.JsonUtil;
import com.gardelor.widget.MyToast;
import com.volley.d.g;

import java.util.Map;

final class DeleteMvCallback implements g {
	final MyAlbumAct activity;
	
	DeleteMvCallback(MyAlbumAct activity) {
		this.activity = activity;
	}
	
	

	@Override
	public final void a(Object resp) {
		
		Map<String, String> map = JsonUtil.parseStringMap((String) resp);		
		String mvId = map.get("mvId");
		// An empty or missing mvId leaves the list untouched and shows no toast.
		if (!TextUtils.isEmpty(mvId)) {
			for (int i = 0; i < activity.mvAdapter.getCount(); i ++) {
				DB_SearchMvByUserId item = activity.mvAdapter.getItems().get(i);
				// Only the first row whose mymv_id matches is removed; the break ends the scan
				// right after the removal.
				if (mvId.equals(item.mymv_id)) {
					activity.mvAdapter.getItems().remove(i);	
					
					break;
				}
			}
			activity.mvAdapter.notifyDataSetChanged();
			MyToast.makeText(activity, "歌曲删除成功");
			
		}
	}
}
