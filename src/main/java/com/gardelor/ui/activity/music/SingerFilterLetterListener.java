/*
 * Scrolls the singer list to the first singer filed under the letter touched on the side bar.
 */
package com.gardelor.ui.activity.music;

import com.gardelor.widget.sortlist.SideBar.OnTouchingLetterChangedListener;

final class SingerFilterLetterListener implements OnTouchingLetterChangedListener {
	final SingerFilterAct activity;

	SingerFilterLetterListener(SingerFilterAct singerFilterAct) {
		activity = singerFilterAct;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = activity.singerAdapter.getPositionForSection(s.charAt(0));
		// A result of -1 means no singer has that letter, so the list stays where it is.
		if (position != -1) {
			activity.singerList.setSelection(position);
		}
	}
}
