/*
 * Closes the gift send dialog when its dismiss text is tapped, without sending any request.
 */
package com.gardelor.ui.fragment.gift;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final GiftSendDialog dialog;

	DismissClickListener(GiftSendDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
