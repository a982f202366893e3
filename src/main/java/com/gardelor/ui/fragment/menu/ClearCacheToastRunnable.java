/*
 * Shows the cache-cleared toast for ClearCacheConfirmListener, reaching the activity through that
 * listener's settingFragment when the delayed post runs.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.widget.MyToast;

final class ClearCacheToastRunnable implements Runnable {
	
	final ClearCacheConfirmListener confirmListener;
	
	ClearCacheToastRunnable(ClearCacheConfirmListener listener) {
		super();
		this.confirmListener = listener;
	}

	@Override
	public final void run() {
		MyToast.makeText(confirmListener.settingFragment.getActivity(), "缓存清除成功");
	}
	
}
