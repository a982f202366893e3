/*
 * Builds each row of the collected-video list from a DB_OurMv. A new row is inflated and its views
 * are cached in a CollectHolder kept as the view tag. Every row, new or recycled, is then filled
 * from the item at its position. The item list and the paging come from DataListAdapter.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.ImageUrls;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的收藏的收藏的视频列表
 * 
 *
 */
public final class CollectAdapter extends DataListAdapter<DB_OurMv> {
	
	public CollectAdapter(Context context) {
		super(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CollectHolder holder = null;
		
		// Only a fresh row is inflated. A recycled convertView already carries its CollectHolder
		// in the tag, so the cast in the else branch relies on every row of this list being made
		// here.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_collect, null);
			holder = new CollectHolder(this);
			
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.img_artist_pic);//头像
			holder.songView = (TextView) convertView
					.findViewById(R.id.txt_song_name);//歌曲名
			holder.dateView = (TextView) convertView.findViewById(R.id.txt_date);//收藏时间
			holder.artistView = (TextView) convertView
					.findViewById(R.id.txt_artist_name);//歌手名字
			holder.levelView = (TextView) convertView
					.findViewById(R.id.txt_artist_lv);//歌手等级
			
			convertView.setTag(holder);
		} else {
			holder = (CollectHolder) convertView.getTag();
		}
		
		DB_OurMv data = (DB_OurMv) getItem(position);
		
		// createDate must not be null, since indexOf is called on it directly.
		String createDate = data.createDate;
		// Keeps only the part before the first space and swaps "-" for "/", e.g. "yyyy-MM-dd
		// HH:mm:ss" shows as "yyyy/MM/dd"; a date with no space is kept whole.
		int index = createDate.indexOf(" ");
		String substring = index < 0 ? createDate : createDate.substring(0, index);
		holder.dateView.setText(substring.replace("-", "/"));
		holder.songView.setText(data.song_name);
		holder.artistView.setText(data.userName);
		// The level is shown after an "Lv" prefix, e.g. level 5 shows as Lv5.
		holder.levelView.setText("Lv" + data.level);
		
		// 设置歌手头像
		String img_url = ImageUrls.getSmallImageUrl(data.user_id);
		// The avatar URL is derived from the user id, not read from a field of the item.
		ImageLoader.getInstance().displayImage(img_url, holder.avatar);
		return convertView;
	}
	
}
