/*
 * Handles the upload action for a local recording in the contest's upload dialog. The checks run
 * in order: no user id opens login, a null song or one already marked uploaded shows a message,
 * and otherwise the file upload starts. When it completes, UploadCompleteListener passes the
 * record to CurRaceDetailAct.uploadMv.
 */
package com.gardelor.ui.fragment.menu.race;

import android.content.Intent;
import android.text.TextUtils;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.download.Uploading;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.ui.adapter.UpdialogMusicUploadListener;
import com.gardelor.widget.MyToast;

/**
 * 比赛空间的上传歌曲的点击事件
 * 
 * 
 */
final class UploadButtonListener implements UpdialogMusicUploadListener {

	final CurRaceDetailAct raceActivity;

	UploadButtonListener(CurRaceDetailAct raceActivity) {
		this.raceActivity = raceActivity;
	}

	@Override
	public final void onMusicSelected(DB_OurMv mymusic) {
		if (TextUtils.isEmpty(MyUserInfo.getInstance().getUser_id())) {
			Intent intent = new Intent(raceActivity, LoginAct.class);
			raceActivity.startActivity(intent);
		} else {
			if (mymusic == null) {
				MyToast.makeText(raceActivity, "操作异常");
			} else if (mymusic.upload != null && mymusic.upload.equals("1")) {
				MyToast.makeText(raceActivity, "您已经上传了该作品哦，不能重复上传");
			} else {
				// A tap within a second of the last accepted one is dropped. With lastUploadTime
				// at 10000, a tap at 10800 gives 800 and is ignored, while one at 11200 gives 1200
				// and starts an upload.
				if (System.currentTimeMillis() - raceActivity.lastUploadTime > 1000) {
					raceActivity.lastUploadTime = System.currentTimeMillis();
					Uploading uploading = new Uploading();
					uploading.setOnCompleteListening(new UploadCompleteListener(this));
					uploading.uploadingFile(raceActivity, mymusic);
				}
			}
		}
	}
}
