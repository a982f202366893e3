/*
 * Click listener for a fragment's back button that asks MainAct to switch to MenuCenterFrg. The
 * click does nothing when the fragment is detached or its activity is not a MainAct.
 */
package com.gardelor.ui.base;

import android.view.View;

import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.fragment.MenuCenterFrg;

final class BackToHomeListener implements View.OnClickListener {
	final BackHandledFragment fragment;
	
	BackToHomeListener(BackHandledFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		if (fragment.getActivity() instanceof MainAct) {
			MainAct activity = (MainAct) fragment.getActivity();
			activity.switchFragment(MenuCenterFrg.class);
		}
	}
}
