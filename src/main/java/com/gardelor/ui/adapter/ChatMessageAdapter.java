/*
 * Adapter for a chat message list that puts each message on the left or right, depending on
 * whether the logged-in user is its recipient. getItemViewType picks the side. getView inflates
 * the matching layout once per recycled row and caches its views in a ChatHolder tag, then fills
 * the avatar, relative time and content on every call. getViewTypeCount tells the list how many
 * layouts to keep apart when recycling.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_Jx_msgs;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.DateUtil;
import com.gardelor.util.FaceSpanHelper;
import com.gardelor.util.ImageUrls;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 聊天适配器
 * 
 *
 */
public final class ChatMessageAdapter extends DataListAdapter<DB_Jx_msgs> {
	
	/**
	 * Must cover every value getItemViewType returns, here 0 and 1.
	 */
	private final int viewTypeCount = 2;
	
	private final int typeLeft = 0;
	private final int typeRight = 1;
	
	public ChatMessageAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Compares the item's to_user_id with the current user id from MyUserInfo; to_user_id must not
	 * be null, because equals is called on it.
	 */
	@Override
	public final int getItemViewType(int position) {
		// 如果消息的接收人是当前登录用户，就显示在左边，否则显示在右边
		boolean isLeftOrRight = items.get(position).to_user_id.
				equals(MyUserInfo.getInstance().getUser_id());
		// The type chooses the layout below, so it must stay in the range 0 to viewTypeCount - 1.
		return isLeftOrRight ? typeLeft : typeRight;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 返回对应的item布局
		// 头像、时间、说话内容
		
		DB_Jx_msgs data = (DB_Jx_msgs) getItem(position);
		// The type is recomputed from the same item, matching what the list used when it chose
		// convertView.
		int type = getItemViewType(position);
		
		ChatHolder holder = null;
		
		// The list passes back only a convertView of the same view type, so a reused row already
		// has the matching left or right layout.
		if (convertView == null) {
			// 初始化item布局
			switch (type) {
			case typeLeft:
				convertView = inflater.inflate(
						R.layout.chatting_item_msg_text_left, null);
				break;
			case typeRight:
				convertView = inflater.inflate(
						R.layout.chatting_item_msg_text_right, null);
				break;
			default:
				break;
			}
			
			// 初始化holder各字段
			holder = new ChatHolder(this);
			
			// The holder is filled once, at inflation; every later call only reads it back from
			// the tag.
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_sendtime);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_chatcontent);
			holder.tempIcon = (ImageView)convertView
					.findViewById(R.id.iv_temp);
			
			// 设置convertView的holder
			convertView.setTag(holder);
		} else {
			// 从convertView中取回holder
			holder = (ChatHolder) convertView.getTag();
		}
		
		// holder数据设置
		String imgUrl = ImageUrls.getSmallImageUrl(data.user_id);//得到头像的地址
		// The avatar is the sender's, found from data.user_id, and is loaded again on each bind
		// because the row may be recycled.
		ImageLoader.getInstance().displayImage(imgUrl, holder.avatar);
		
		// 时间处理
		String timeString = TextUtils.isEmpty(data.createDate)?"":data.createDate;
		// A missing createDate is passed on as empty text, not null.
		String relativeTime = DateUtil.toRelativeTime(timeString);
		holder.timeView.setText(relativeTime);
		
		// Builds face spans from the content. BufferType.SPANNABLE keeps them on the view.
		Spannable str = FaceSpanHelper.toSpannable(context, data.content);
		holder.contentView.setText(str, TextView.BufferType.SPANNABLE);

				Log.e("--------", "data.content="+data.content);
		return convertView;
	}
	
	/**
	 * Returns 2, covering typeLeft and typeRight; the list uses this to keep separate pools of
	 * recycled rows.
	 */
	@Override
	public final int getViewTypeCount() {
		return viewTypeCount;
	}
}
