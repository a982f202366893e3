/*
 * Caches the avatar, name, song and rank views of one race row, along with the CurRaceUserAdapter
 * that made it.
 */
package com.gardelor.ui.adapter;

import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

/**
 * 大赛列表的视图缓存
 * 
 *
 */
final class RaceUserHolder {
	
	final CurRaceUserAdapter adapter;
	
	public RoundImageView avatar;
	public TextView nameView;
	public TextView songView;
	public TextView rankView;
	
	RaceUserHolder(CurRaceUserAdapter adapter) {
		this.adapter = adapter;
	}
}
