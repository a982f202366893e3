package com.gardelor.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

/**
 * Cached views of a profile row, holding the MusicListAdapter that created it.
 */
final class ProfileHolder {
	
	final MusicListAdapter adapter;
	
	public RoundImageView avatar;//头像
	public TextView nameView;//用户名
	public TextView levelView;//等级
	public TextView signView;//签名
	public TextView statusView;//状态
	public TextView focusView;//关注
	public LinearLayout layout;//头像层
	public LinearLayout actionLayout;
	
	ProfileHolder(MusicListAdapter adapter) {
		this.adapter = adapter;
	}
}
