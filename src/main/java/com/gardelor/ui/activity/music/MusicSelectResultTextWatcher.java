/*
 * Runs a song search on the MusicSelectResultAct each time its clear-edit field reports a text
 * change.
 */
package com.gardelor.ui.activity.music;

import android.text.Editable;

import com.gardelor.widget.ClearEditText.AfterTextChangeListening;

final class MusicSelectResultTextWatcher implements AfterTextChangeListening {
	final MusicSelectResultAct activity;

	MusicSelectResultTextWatcher(MusicSelectResultAct musicSelectResultAct) {
		activity = musicSelectResultAct;
	}

	@Override
	public void textChange(Editable s) {
		// Reads the whole field text rather than using the Editable argument, so the search always
		// gets the full current keywords.
		String keyWords = activity.searchEdit.getText().toString();
		activity.searchSongs(keyWords);
	}
}
