/*
 * Fills each row of a same-song list from a DB_SelectSameSongs: an image loaded from the user id,
 * the user name, play, comment and flower counts, and a creation time. The adapter itself is the
 * image's click listener. Each bind stores the row's item in the image view's tag, and onClick
 * reads it back from there, so one listener object serves every row and sees the item currently
 * bound.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectSameSongs;
import com.gardelor.util.ImageUrls;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SameSongAdapter extends DataListAdapter<DB_SelectSameSongs> implements View.OnClickListener {
	/**
	 * Read on every tap, so it can be set or cleared after rows are shown; while it is null, taps
	 * do nothing.
	 */
	public SameSongSelectListener listener;

	public SameSongAdapter(Context context) {
		super(context);
	}
	
	public final void setOnSongSelectedListener(SameSongSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SameSongViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_album, null);
			holder = new SameSongViewHolder();
			holder.image =  (ImageView) convertView.findViewById(R.id.img_singer);
			holder.songNameText = (TextView) convertView.findViewById(R.id.txt_song_name);
			holder.playCountText = (TextView) convertView.findViewById(R.id.txt_play_count);
			holder.commentCountText = (TextView) convertView.findViewById(R.id.txt_comment_count);
			holder.flowerCountText = (TextView) convertView.findViewById(R.id.txt_flower_count);
			holder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
			
			convertView.setTag(holder);
		}
		else {
			holder = (SameSongViewHolder)convertView.getTag();
		}
		
		final DB_SelectSameSongs data = (DB_SelectSameSongs) getItem(position);
		final String imgUrl = ImageUrls.getSmallImageUrl(data.user_id);
		final String userName = TextUtils.isEmpty(data.userName) ? "" : data.userName;
		final String playCount = TextUtils.isEmpty(data.jx_play_count) ? "" : data.jx_play_count;
		String chrosCount = "0";
		if(!TextUtils.isEmpty(data.chros_count))
			chrosCount = data.chros_count;
		final String commentCount = TextUtils.isEmpty(data.jx_chatCount) ? "" : data.jx_chatCount;
		final String flowerCount = TextUtils.isEmpty(data.flower) ? "" : data.flower;
		final String time = TextUtils.isEmpty(data.createDate) ? "" : data.createDate;
		
		ImageLoader.getInstance().displayImage(imgUrl, holder.image);
		holder.songNameText.setText(userName);
		holder.playCountText.setText(playCount);
		holder.commentCountText.setText(commentCount);
		holder.flowerCountText.setText(flowerCount);
		holder.timeText.setText(time);
		// The tag is set on every bind, not only at inflation, because a recycled image would
		// otherwise carry its previous item into onClick.
		holder.image.setTag(data);
		holder.image.setOnClickListener(this);

		return convertView;
	}
	
	@Override
	public final void onClick(View v) {
		// The cast relies on getView having put a DB_SelectSameSongs in the tag of each view this
		// adapter listens to.
		if(listener != null) {
			DB_SelectSameSongs item = (DB_SelectSameSongs)v.getTag();
			listener.onSongSelected(item);
		}
	}

}
