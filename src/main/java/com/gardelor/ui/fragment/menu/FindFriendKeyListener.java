/*
 * Turns the Enter key in FindFriendFrg's search field into a search. On key release it hides the
 * soft keyboard if the input method is active, then calls fragment.searchUsers().
 */
package com.gardelor.ui.fragment.menu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 查找朋友按回车处理
 */
final class FindFriendKeyListener implements View.OnKeyListener {
	
	final FindFriendFrg fragment;
	
	FindFriendKeyListener(FindFriendFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean keyDown = false;
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Both the down and the up event are consumed, but only the up event searches.
			if (event.getAction() == KeyEvent.ACTION_UP) {
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			fragment.searchUsers();
			}
			// Returning true consumes Enter presses, while any other key returns false and goes on
			// to the view's normal handling.
			keyDown = true;
		}
		return keyDown;
	}

}
