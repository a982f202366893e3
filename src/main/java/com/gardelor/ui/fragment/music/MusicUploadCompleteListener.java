package com.gardelor.ui.fragment.music;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.download.Uploading.OnCompleteListening;

/**
 * When an upload finishes, the owning fragment publishes the uploaded item.
 */
final class MusicUploadCompleteListener implements OnCompleteListening {
	final MusicUploadListener musicListener;

	MusicUploadCompleteListener(MusicUploadListener musicListener) {
		this.musicListener = musicListener;
	}

	@Override
	public final void onComplete(DB_OurMv mv) {
		musicListener.frag.publishMv(mv);
	}
}
