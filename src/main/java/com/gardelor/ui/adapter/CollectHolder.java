/*
 * Caches the five views of one collected-video row, which CollectAdapter.getView fills, together
 * with the adapter that made it.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 我的收藏的收藏的视频列表的视图缓存
 * 
 *
 */
final class CollectHolder {
	
	final CollectAdapter adapter;
	
	public ImageView avatar;//头像
	public TextView songView;//歌曲名
	public TextView dateView;//收藏时间
	public TextView artistView;//歌手名字
	public TextView levelView;//歌手等级
	
	CollectHolder(CollectAdapter adapter) {
		this.adapter = adapter;
	}
}
