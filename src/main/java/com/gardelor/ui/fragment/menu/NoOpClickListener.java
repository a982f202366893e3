/*
 * Does nothing on click; SettingFrg sets it on its back button, replacing any earlier listener
 * there.
 */
package com.gardelor.ui.fragment.menu;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	
	final SettingFrg fragment;
	
	NoOpClickListener(SettingFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {}

}
