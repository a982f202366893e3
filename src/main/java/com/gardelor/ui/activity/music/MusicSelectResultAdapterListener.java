/*
 * Implements SelectableItem for a MusicSelectResultAct, holding a reference to that screen, and
 * declares no members of its own.
 */
package com.gardelor.ui.activity.music;

import com.gardelor.ui.adapter.SelectableItem;

final class MusicSelectResultAdapterListener implements SelectableItem {
	final MusicSelectResultAct activity;

	MusicSelectResultAdapterListener(MusicSelectResultAct musicSelectResultAct) {
		activity = musicSelectResultAct;
	}
}
