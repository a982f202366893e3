/*
 * Shows a conversation's Jx_chats entries in two row layouts: a plain comment row, and a reply row
 * that puts the quoted target user and quoted text above the same comment fields. getItemViewType
 * picks the layout from from_chat_id, and getViewTypeCount tells the list there are two layouts.
 * getView inflates a view and caches its children in a ChatDetailViewHolder the first time, then
 * fills the fields on every call. Both text bodies pass through FaceSpanHelper and are set as
 * spannables, and the avatar is loaded by user_id through the shared ImageLoader.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.gardelor.db_bean.Jx_chats;
import com.gardelor.util.DateUtil;
import com.gardelor.util.FaceSpanHelper;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ChatDetailAdapter extends DataListAdapter<Jx_chats>{
	
	/**
	 * The list recycles views per type index, so typeOther and typeReply must stay in the range 0
	 * to typeCount - 1.
	 */
	private final int typeCount = 2;

	private final int typeOther = 0;
	
	private final int typeReply = 1;

	public ChatDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public final int getViewTypeCount() {
		return typeCount;
	}

	@Override
	public final int getItemViewType(int position) {
		Jx_chats chats=(Jx_chats) getItem(position);
		String fromChatId = chats.from_chat_id;
		// A chat counts as a reply only when from_chat_id is non-empty and not "0". So null, ""
		// and "0" all give typeOther, and "17" gives typeReply.
		if ( (!TextUtils.isEmpty(fromChatId)) && (!fromChatId.equals("0"))) {
			return typeReply;
		} else {
			return typeOther;
		}
	}

	@SuppressWarnings("unused")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Jx_chats chat = (Jx_chats) getItem(position);
		int type = getItemViewType(position);
		// The list hands back only views of the same type, so a recycled holder already has the
		// fields this type needs. On plain rows fromUsername and fromContent stay null, and the
		// code never touches them.
		ChatDetailViewHolder holder = null;
		if (convertView == null) {
			holder = new ChatDetailViewHolder(this);
			switch (type) {
			case typeOther:
				convertView = inflater.inflate(R.layout.item_my_comment_detail1, null);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.img_avart);
				holder.username = (TextView) convertView.findViewById(R.id.txt_username);
				holder.msgTime = (TextView) convertView.findViewById(R.id.txt_msg_time);
				holder.content = (TextView) convertView.findViewById(R.id.txt_content);
				break;
			case typeReply:
				convertView = inflater.inflate(R.layout.item_my_comment_detail2, null);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.img_avart);
				holder.username = (TextView) convertView.findViewById(R.id.txt_username);
				holder.msgTime = (TextView) convertView.findViewById(R.id.txt_msg_time);
				holder.content = (TextView) convertView.findViewById(R.id.txt_content);
				holder.fromUsername = (TextView) convertView.findViewById(R.id.txt_from_username);
				holder.fromContent = (TextView) convertView.findViewById(R.id.txt_from_content);
				break;
			}
			// The tag keeps the holder, so later binds of this view skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ChatDetailViewHolder) convertView.getTag();
		}
		switch (type) {
		case typeReply:
			// Missing fields become "", so setText and toSpannable never get null.
			String to_userName   = TextUtils.isEmpty(chat.to_userName)?"":chat.to_userName;
			String from_content  = TextUtils.isEmpty(chat.from_content)?"":chat.from_content;
			// For example, to_userName "abc" gives the text "回复  abc :", with two spaces after the
			// prefix.
			holder.fromUsername.setText("回复" + "  " +to_userName  + " :");
			Spannable fromSpan = FaceSpanHelper.toSpannable(context, from_content);
			holder.fromContent.setText(fromSpan,BufferType.SPANNABLE);
			// a reply also shows the regular comment fields below
		case typeOther:
			String userName    = TextUtils.isEmpty(chat.userName)?"":chat.userName;
			String content     = TextUtils.isEmpty(chat.content)?"":chat.content;
			String url 		   = ImageUrls.getSmallImageUrl(chat.user_id);
			String createDate  = TextUtils.isEmpty(chat.createDate)?"":chat.createDate;
			// When createDate is missing, toRelativeTime gets "" rather than null.
			createDate=DateUtil.toRelativeTime(createDate);
			ImageLoader.getInstance().displayImage(url,holder.avatar);
			holder.username.setText(userName);
			Spannable span = FaceSpanHelper.toSpannable(context, content);
			holder.content.setText(span,BufferType.SPANNABLE);
			holder.msgTime.setText(createDate);
			break;
		}

		return convertView;
	}

}
