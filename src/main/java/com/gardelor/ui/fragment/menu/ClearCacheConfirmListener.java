/*
 * Handles the two buttons of the clear-cache dialog that SettingFrg builds. Cancel does nothing;
 * confirm clears SimpleCache and closes the dialog.
 */
package com.gardelor.ui.fragment.menu;

import android.os.Handler;

import com.gardelor.util.SimpleCache;
import com.gardelor.widget.ComfirmDil;

final class ClearCacheConfirmListener implements ComfirmDil.OnClickComfirmDilListener {
	
	final SettingFrg settingFragment;
	
	ClearCacheConfirmListener(SettingFrg fragment) {
		super();
		this.settingFragment = fragment;
	}

	@Override
	public final void onClickCancel() {}

	@Override
	public final void onClickSure() {
		SimpleCache cache = SimpleCache.getInstance(settingFragment.getActivity());
		cache.clear();
		settingFragment.confirmDialog.dismiss();
		// The toast is posted 500 ms later on the current thread's Looper, after the dialog has
		// been dismissed.
		new Handler().postDelayed(new ClearCacheToastRunnable(this), 500);
	}
}
