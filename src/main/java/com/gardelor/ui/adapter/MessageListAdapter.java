/*
 * Shows DB_SelectMessages rows with an avatar loaded by user_id, the user name, the content, a
 * relative time and an unread badge. Children are looked up once for each inflated item_my_msg
 * view and kept in a MessageViewHolder tag. Every call then rewrites all fields, so a recycled row
 * keeps none of its earlier content.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectMessages;
import com.gardelor.util.DateUtil;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class MessageListAdapter extends DataListAdapter<DB_SelectMessages>{

	public MessageListAdapter(Context context) {
		super(context);
	}

	@SuppressWarnings("unused")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_msg, null);
			holder = new MessageViewHolder(this);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.img_avart);
			holder.userName = (TextView) convertView.findViewById(R.id.txt_user_name);
			holder.content = (TextView) convertView.findViewById(R.id.txt_msg_content);
			holder.msgTime = (TextView) convertView.findViewById(R.id.txt_msg_time);
			holder.unreadMsg = (TextView) convertView.findViewById(R.id.txt_unread_msg);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		DB_SelectMessages message = (DB_SelectMessages) getItem(position);
		String url = ImageUrls.getSmallImageUrl(message.user_id);
		ImageLoader.getInstance().displayImage(url, holder.avatar);
		// Missing text fields become "", so every TextView is overwritten and toRelativeTime never
		// gets null.
		String userName   = TextUtils.isEmpty(message.userName)?"":message.userName;
		String content    = TextUtils.isEmpty(message.content)?"":message.content;
		String createDate = TextUtils.isEmpty(message.createDate)?"":message.createDate;
		createDate = DateUtil.toRelativeTime(createDate);
		holder.userName.setText(userName);
		holder.content.setText(content);
		holder.msgTime.setText(createDate);
		// If the parse fails, the count stays 0 and the badge is hidden. For example, "3" shows
		// the badge with 3, while "0", "-1", "" or null hide it.
		int  unReadMsgCount=0;
		try {
			unReadMsgCount = Integer.parseInt(message.jx_noReadNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(unReadMsgCount>0){
			holder.unreadMsg.setText(String.valueOf(unReadMsgCount));
			holder.unreadMsg.setVisibility(View.VISIBLE);
		}else{
			// GONE clears a badge that a recycled row left visible.
			holder.unreadMsg.setVisibility(View.GONE);
		}
		return convertView;
	}

}
