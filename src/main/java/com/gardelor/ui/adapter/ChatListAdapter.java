/*
 * Shows DB_SelectChat rows as conversation summaries: an avatar loaded by user_id, an unread
 * badge, the latest content, the sender's name with the song name, and a relative time. getView
 * inflates item_my_comment only when there is no view to reuse, keeps the looked-up children in a
 * ChatViewHolder tag, and rewrites every field on each call. Rewriting every field stops a
 * recycled row from showing the previous row's data.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectChat;
import com.gardelor.util.DateUtil;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ChatListAdapter extends DataListAdapter<DB_SelectChat>{

	public ChatListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_comment, null);
			holder = new ChatViewHolder(this);
			holder.avatar = (RoundImageView) convertView
					.findViewById(R.id.img_avart);
			holder.unreadMsg = (TextView) convertView
					.findViewById(R.id.txt_unread_msg);
			holder.content = (TextView) convertView
					.findViewById(R.id.txt_content);
			holder.msgTime = (TextView) convertView
					.findViewById(R.id.txt_msg_time);
			holder.mvAndUsername = (TextView) convertView
					.findViewById(R.id.txt_mv_and_username);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}
		DB_SelectChat chat = (DB_SelectChat) getItem(position);
		
		String url = ImageUrls.getSmallImageUrl(chat.user_id);
		
		ImageLoader.getInstance().displayImage(url,holder.avatar);
		
		// The count starts at 0. If jx_noReadNum is null or not a number, the parse throws, the
		// trace is logged, and the badge is hidden instead of the row failing.
		int  unReadMsgCount=0;
		try {
			unReadMsgCount = Integer.parseInt(chat.jx_noReadNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The else branch sets GONE because a recycled view may still be showing an earlier row's
		// badge.
		if(unReadMsgCount>0){
			holder.unreadMsg.setText(String.valueOf(unReadMsgCount));
			holder.unreadMsg.setVisibility(View.VISIBLE);
		}else{
			holder.unreadMsg.setVisibility(View.GONE);
		}
		String content   = TextUtils.isEmpty(chat.content)?"":chat.content;
		String userName  = TextUtils.isEmpty(chat.userName)?"":chat.userName;
		String songName  = TextUtils.isEmpty(chat.song_name)?"":chat.song_name;
		String createTime= TextUtils.isEmpty(chat.createDate)?"":chat.createDate;
		createTime=DateUtil.toRelativeTime(createTime);
		holder.content.setText(content);
		// For example, userName "abc" and song_name "xyz" give "abc《xyz》". With no song name the
		// brackets still show, as "abc《》".
		holder.mvAndUsername.setText(userName+"《"+songName+"》");
		holder.msgTime.setText(createTime);
		return convertView;
	}
}
