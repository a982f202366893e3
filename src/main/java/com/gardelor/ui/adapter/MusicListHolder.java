/*
 * Plain holder of one song row's views. Its public fields are set by whoever inflates the row;
 * only the adapter reference is fixed at construction.
 */
package com.gardelor.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

/**
 * Cached views of a song row, holding the MusicListAdapter that created it.
 */
final class MusicListHolder {
	
	final MusicListAdapter adapter;
	
	public RoundImageView avatar;//头像
	public TextView nameView;//歌名
	public TextView singerView;//歌手
	public TextView languageView;//语种
	public TextView videoView;//视频
	public TextView downloadStateView;//下载状态
	public LinearLayout rootLayout;//整行
	public LinearLayout downloadLayout;
	
	MusicListHolder(MusicListAdapter adapter) {
		this.adapter = adapter;
	}
}
