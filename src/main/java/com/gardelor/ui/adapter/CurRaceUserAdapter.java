/*
 * Adapter for a race ranking list. Each row shows the user's avatar, name, song and rank, and
 * tapping the avatar reports that row's item through RaceItemClickListener to the adapter's
 * listener. Rows reuse views cached in a RaceUserHolder stored as the row's tag, so findViewById
 * runs only when a row is first inflated.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectMvInRace;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 大赛排行榜列表适配器
 * 
 *
 */
public final class CurRaceUserAdapter extends DataListAdapter<DB_SelectMvInRace> {
	
	public CurRaceUserAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Public so RaceItemClickListener can read it at click time. It may be null.
	 */
	public RaceSelectListener listener;
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RaceUserHolder holder = null;
		
		// convertView is null only for a new row; recycled rows come back with their holder
		// already set as the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_currace_user, null);
			holder = new RaceUserHolder(this);
			
			holder.avatar = (RoundImageView) convertView
					.findViewById(R.id.img_store);//头像
			holder.nameView = (TextView) convertView
					.findViewById(R.id.txt_user_name);//用户名
			holder.songView = (TextView) convertView
					.findViewById(R.id.txt_music_name);//音乐名
			holder.rankView = (TextView) convertView
					.findViewById(R.id.txt_rising_rank);//排名显示
			
			convertView.setTag(holder);
		} else {
			holder = (RaceUserHolder) convertView.getTag();
		}
		
		// A new avatar click listener is built on every call, so a recycled row points at its
		// current item.
		DB_SelectMvInRace data = (DB_SelectMvInRace) getItem(position);
		// The avatar URL is derived from the user id alone.
		String img_url = ImageUrls.getSmallImageUrl(data.user_id);
		ImageLoader.getInstance().displayImage(img_url, holder.avatar);
		
		// Empty names, songs and ranks show as empty text rather than "null".
		String name = TextUtils.isEmpty(data.userName)?"":data.userName;
		String song = TextUtils.isEmpty(data.song_name)?"":data.song_name;
		
		holder.nameView.setText(name);
		holder.songView.setText(song);
		
		// 设置大赛排名
		String rank = TextUtils.isEmpty(data.position)?"":data.position;
		// position is shown as the string the item holds, with no formatting.
		holder.rankView.setText(rank);
		
		//头像点击监听
		holder.avatar.setOnClickListener(new RaceItemClickListener(this, data));
		
		return convertView;
	}
}
