/*
 * Holds the views of one chat row, so a recycled row can be refilled without looking its views up
 * again, and keeps the adapter that made it.
 */
package com.gardelor.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 聊天信息列表的视图缓存
 * 
 */
final class ChatHolder {
	
	final ChatMessageAdapter adapter;
	
	public TextView timeView;//时间
	public ImageView avatar;//头像
	public TextView contentView;//内容
	public ImageView tempIcon;
	
	ChatHolder(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}
}
