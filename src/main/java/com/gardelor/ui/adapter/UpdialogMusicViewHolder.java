/*
 * Holds the views of one UpdialogMusicAdapter row. uploadLayout also carries the row's bean as its
 * tag for onClick.
 */
package com.gardelor.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class UpdialogMusicViewHolder{
	public LinearLayout uploadLayout;
	public TextView     musicName;
	public TextView     time;
	public TextView     length;
	public TextView     fileSize;
	public TextView     upState;
	final UpdialogMusicAdapter adapter;

	UpdialogMusicViewHolder(UpdialogMusicAdapter adapter){
		this.adapter = adapter;
	}
}
