/*
 * Decides whether a selected local item may be uploaded. The user must be logged in, the item must
 * exist and must not be uploaded yet, and taps are throttled. The upload's completion then reaches
 * frag.publishMv through MusicUploadCompleteListener.
 */
package com.gardelor.ui.fragment.music;

import android.content.Intent;
import android.text.TextUtils;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.download.Uploading;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.ui.adapter.NativeMusicUploadListener;
import com.gardelor.widget.MyToast;

final class MusicUploadListener implements NativeMusicUploadListener {
	final NativeMusicFrg frag;

	MusicUploadListener(NativeMusicFrg frag){
		this.frag = frag;
	}
	
	@Override
	public final void onMusicSelected(DB_OurMv mv) {
		// The login check comes first, so a logged-out user goes to LoginAct even when mv is null.
		if (TextUtils.isEmpty(MyUserInfo.getInstance().getUser_id())) {
			Intent intent = new Intent(frag.getActivity(),
					LoginAct.class);
			frag.getActivity().startActivity(intent);
		} else if (mv == null) {
			MyToast.makeText(frag.getActivity(), "操作异常");
		}  else if (mv.upload!=null && mv.upload.equals("1")) {
			MyToast.makeText(frag.getActivity(), "您已经上传了该作品哦，不能重复上传");
		} else if (System.currentTimeMillis() - frag.lastTime > 1000) {
			frag.lastTime = System.currentTimeMillis();
			Uploading uploading = new Uploading();
			uploading.setOnCompleteListening(new MusicUploadCompleteListener(this));
			uploading.uploadingFile(frag.getActivity(), mv);
		}
	}
}
