/*
 * Holds the views of one ChatListAdapter row, so a recycled row can be refilled without repeating
 * findViewById.
 */
package com.gardelor.ui.adapter;

import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class ChatViewHolder{
	public RoundImageView 	avatar;
	public TextView 		mvAndUsername;
	public TextView 		unreadMsg;
	public TextView 		content;
	public TextView 		msgTime;
	final ChatListAdapter 	adapter;

	ChatViewHolder(ChatListAdapter adapter){
		this.adapter = adapter;
	}
}
