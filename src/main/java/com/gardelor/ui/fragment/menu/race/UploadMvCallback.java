/*
 * Handles the reply to uploadMv for the record held in uploadedMv; a failure only shows a toast.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.database.MyRecordDao;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

final class UploadMvCallback implements RequestCallback {

	final CurRaceDetailAct raceActivity;

	private final DB_OurMv uploadedMv;

	UploadMvCallback(CurRaceDetailAct raceActivity, DB_OurMv mv) {
		this.raceActivity = raceActivity;
		this.uploadedMv = mv;
	}

	@Override
	public final void reqFail(String msg) {
		MyToast.makeText(raceActivity, "上传作品失败");
	}

	@Override
	public final void reqSuccess(String resultStr) {
		MyRecordDao.open(raceActivity);
		// On success the local record for this song number is deleted and the copy held here is
		// marked "1". refreshRaceInfo then lets the button move to its uploaded state.
		MyRecordDao.delete(uploadedMv.songNo);
		uploadedMv.upload = "1";
		raceActivity.uploadSongAdapter.notifyDataSetChanged();
		raceActivity.refreshRaceInfo();
		MyToast.makeText(raceActivity, "上传作品成功");
	}
}
