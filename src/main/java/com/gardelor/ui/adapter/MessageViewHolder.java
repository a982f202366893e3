/*
 * Holds the views of one MessageListAdapter row, including the unread badge whose visibility
 * getView sets on each bind.
 */
package com.gardelor.ui.adapter;

import android.widget.TextView;

import com.gardelor.widget.RoundImageView;

final class MessageViewHolder{
	public    RoundImageView   avatar;
	public    TextView         userName;
	public    TextView         content;
	public    TextView 		   msgTime;
	public    TextView 		   unreadMsg;
	final     MessageListAdapter adapter;

	MessageViewHolder(MessageListAdapter adapter){
		this.adapter = adapter;
	}
}
