/*
 * Handles the confirm button of a delete dialog for one music record. It removes the local file,
 * the database row and the list entry, then closes the confirmation dialog held by frag.
 */
package com.gardelor.ui.fragment.music;

import android.text.TextUtils;

import com.gardelor.database.MyRecordDao;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.widget.ComfirmDil.OnClickComfirmDilListener;

import java.io.File;

final class DeleteConfirmListener implements OnClickComfirmDilListener {
	final NativeMusicFrg frag;
	private final DB_OurMv mv;

	DeleteConfirmListener(NativeMusicFrg frag, DB_OurMv mv) {
		this.frag = frag;
		this.mv = mv;
	}

	@Override
	public final void onClickSure() {

		// All deletion steps share one try, so a failure skips the later ones. For example, if
		// deleteById throws, the item stays in the list, while the dismiss below still runs.
		try {
			if(!TextUtils.isEmpty(mv.ftpurl)){
				File file = new File(mv.ftpurl);
				if (file.exists()) {
					file.delete();
				}
			}
			MyRecordDao.init(frag.getActivity());
			MyRecordDao.deleteById(mv.id);
			frag.adapter.getItems().remove(mv);
			frag.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		frag.confirmDialog.dismiss();
	}

	@Override
	public final void onClickCancel() {

	}
}
