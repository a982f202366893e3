/*
 * Links a finished file upload to the contest: the completed record is passed to
 * CurRaceDetailAct.uploadMv through the UploadButtonListener that started the upload.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.download.Uploading.OnCompleteListening;

final class UploadCompleteListener implements OnCompleteListening {

	final UploadButtonListener buttonListener;

	UploadCompleteListener(UploadButtonListener buttonListener) {
		this.buttonListener = buttonListener;
	}

	@Override
	public final void onComplete(DB_OurMv mymv) {
		buttonListener.raceActivity.uploadMv(mymv);
	}
}
