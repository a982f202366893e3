/*
 * Applies the server's answer to a publish request for one record. On success it marks the record
 * uploaded in the database and in memory; on failure it shows a toast.
 */
package com.gardelor.ui.fragment.music;

import android.util.Log;

import com.gardelor.database.MyRecordDao;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.RequestCallback;
import com.gardelor.widget.MyToast;

final class UploadResultListener implements RequestCallback {
	final NativeMusicFrg frag;
	private final DB_OurMv mv;

	UploadResultListener(NativeMusicFrg frag, DB_OurMv mv) {
		this.frag = frag;
		this.mv = mv;
	}

	@Override
	public final void reqSuccess(String msg) {
		MyRecordDao.init(frag.getActivity());
		MyRecordDao.markUploaded(mv.id);
		Log.e("--------", msg);
		// Setting the in-memory flag lets the list refresh and makes MusicUploadListener refuse a
		// repeat upload without reloading from the database.
		mv.upload = "1";
		frag.adapter.notifyDataSetChanged();
		MyToast.makeText(frag.getActivity(), "发布成功");
	}

	@Override
	public final void reqFail(String msg) {
		Log.e("--------", msg);
		MyToast.makeText(frag.getActivity(), "发布失败");
	}
}
