/*
 * Fills each row of a race ranking list from a DB_SelectMvInRace: rank and user name, song name,
 * play, comment and flower counts, plus an avatar loaded from the user id. The rank comes from the
 * row position, so the order of the adapter's items is the ranking shown. Each bind attaches a new
 * RaceUserClickListener holding this adapter and the row's item; on a tap it forwards the item to
 * the listener field if one is set.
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

public final class RaceUserAdapter extends DataListAdapter<DB_SelectMvInRace> {
	/**
	 * Read by RaceUserClickListener at tap time, so it can be set after rows are shown; while it
	 * is null, avatar taps do nothing.
	 */
	public RaceUserSelectListener listener;
	
	public RaceUserAdapter(Context context) {
		super(context);
	}
	
	public final void setOnRaceUserSelectedListener(RaceUserSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RaceUserViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_race_user, null);
			holder = new RaceUserViewHolder();
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.img_store);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_user_name);
			holder.songNameText = (TextView) convertView.findViewById(R.id.txt_music_name);
			holder.playCountText = (TextView) convertView.findViewById(R.id.txt_play_count);
			holder.commentText = (TextView) convertView.findViewById(R.id.txt_comment);
			holder.flowerText = (TextView) convertView.findViewById(R.id.txt_flower);

			convertView.setTag(holder);
		}
		else {
			holder = (RaceUserViewHolder)convertView.getTag();
		}
		
		final DB_SelectMvInRace data = (DB_SelectMvInRace) getItem(position);

		final String imgUrl = ImageUrls.getSmallImageUrl(data.user_id);
		ImageLoader.getInstance().displayImage(imgUrl, holder.avatar);
		
		final String userName = TextUtils.isEmpty(data.userName) ? "" : data.userName;
		final String songName = TextUtils.isEmpty(data.song_name) ? "" : data.song_name;
		final String playCount = TextUtils.isEmpty(data.play_count) ? "0" : data.play_count;
		final String commentCount = TextUtils.isEmpty(data.jx_chatCount) ? "0" : data.jx_chatCount;
		final String flower = TextUtils.isEmpty(data.flower) ? "0" : data.flower;
		// Position is zero-based, so the first row reads rank 1; position 2, for example, shows
		// "第3名：" before the name.
		holder.nameText.setText("第" + (position + 1) + "名：" + userName);
		holder.songNameText.setText(songName);
		holder.playCountText.setText("(" + playCount + ")人听过");
		holder.commentText.setText(commentCount + "评论");
		holder.flowerText.setText(flower + "朵花");
		holder.avatar.setOnClickListener(new RaceUserClickListener(this, data));

		return convertView;
	}

}
