/*
 * Fills the album page from a user-info reply: it parses a DB_SearchUserById, writes the name,
 * level, signature and counters into their views, picks the follow label and sex icon, loads the
 * avatar, starts the song list load, installs a new song adapter and shows the photos. A null
 * parse result leaves the views untouched, and a failed request does nothing.
 */
package com.gardelor.ui.activity.user;

import android.text.TextUtils;

import com.gardelor.db_bean.DB_SearchUserById;
import com.gardelor.ui.adapter.UserAlbumAdapter;
import com.gardelor.util.ImageUrls;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.kshow.ui.R;

final class UserInfoCallback implements RequestCallback {
	final MyAlbumAct activity;
	
	UserInfoCallback(MyAlbumAct activity) {
		this.activity = activity;
	}
	
	

	@Override
	public final void reqFail(String resp) {
			
	}

	@Override
	public final void reqSuccess(String resp) {
		
		// userInfo is replaced even when parsing returns null, which also drops the previous
		// value.
		activity.userInfo = JsonUtil.parseObject(resp, DB_SearchUserById.class);
		if (activity.userInfo != null) {						
			activity.titleView.setText(activity.userInfo.name); 
			activity.userNameView.setText(activity.userInfo.name); 
			activity.userLevelView.setText("Lv" + activity.userInfo.level);
			// An empty signature shows a fixed placeholder; otherwise every space is removed.
			String sign = TextUtils.isEmpty(activity.userInfo.sign_name) ? "这个人很懒，什么都没留下" : activity.userInfo.sign_name.replace(" ", "");
			activity.signView.setText(sign);
			String gift = (activity.userInfo.gift == null ? "" : activity.userInfo.gift);
			activity.giftCountView.setText("礼物\n" + gift);
			activity.focusCountView.setText("关注\n" + activity.userInfo.jx_pay_count);
			activity.fansCountView.setText("粉丝\n" + activity.userInfo.jx_fans_count);
			activity.listenCountView.setText("听过\n" + activity.userInfo.play_count);
			activity.flowerCountView.setText("鲜花\n" + activity.userInfo.flower);
			activity.productionCountView.setText("作品\n" + activity.userInfo.jx_summv);
			
			// jx_ispay and sex must be non-null; "0" gives the "关注" label and the woman icon, any
			// other value the opposite.
			if (activity.userInfo.jx_ispay.equals("0")) {	
				activity.focusStatusView.setText("关注");
			} else {
				activity.focusStatusView.setText("取消");
			}
			if (activity.userInfo.sex.equals("0")) {
				activity.sexImage.setBackgroundResource(R.drawable.img_woman);
			} else {
				activity.sexImage.setBackgroundResource(R.drawable.img_man);
			}
			
			String avatarUrl = ImageUrls.getSmallImageUrl(activity.userInfo.user_id); 
			activity.imageLoader.displayImage(avatarUrl, activity.avatarImage);
			//加载歌曲作品列表
			activity.loadMvList();
			// AlbumLoadCallback appends to mvAdapter, so this assignment has to happen before the
			// song-list reply is handled; the adapter is rebuilt on every successful reply.
			activity.mvAdapter = new UserAlbumAdapter(activity, activity.userInfo.user_id);
			activity.listView.setAdapter(activity.mvAdapter);
			//加载相册
			MyAlbumAct.showPhotos(activity, activity.userInfo);		
		}
		
	}

}
