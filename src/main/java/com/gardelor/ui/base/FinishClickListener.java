/*
 * Click listener that finishes the given BaseActivity; used for its back button.
 */
package com.gardelor.ui.base;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final BaseActivity activity;
	
	FinishClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
	
}
