/*
 * Caches the views of one ChatDetailAdapter row. fromUsername and fromContent are only looked up
 * on reply rows and stay null on plain rows.
 */
package com.gardelor.ui.adapter;

import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class ChatDetailViewHolder{
	public RoundImageView avatar;
	public TextView       username;
	public TextView       msgTime;
	public TextView       content;
	//回复
	public TextView       fromUsername;
	public TextView       fromContent;
	final ChatDetailAdapter adapter;

	ChatDetailViewHolder(ChatDetailAdapter adapter){
		this.adapter = adapter;
	}
}
