/*
 * Builds rows of one user's uploaded songs from DB_SearchMvByUserId items: the song name, the
 * play, comment and flower counts, and a shortened creation date. Every row shows the same cover
 * image, loaded from the user id given to the constructor rather than from the item.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SearchMvByUserId;
import com.gardelor.util.DateUtil;
import com.gardelor.util.ImageUrls;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class UserAlbumAdapter extends DataListAdapter<DB_SearchMvByUserId>
{
	private String userId;

	public UserAlbumAdapter(Context context, String userId)
	{
		super(context);
		this.userId = userId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		UserAlbumViewHolder holder;

		// A row is inflated only when none can be recycled; otherwise the holder saved in the tag
		// is reused.
		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.item_my_album, null);
			holder = new UserAlbumViewHolder(this);
			holder.cover = (ImageView) convertView.findViewById(R.id.img_singer);
			holder.songNameView = (TextView) convertView.findViewById(R.id.txt_song_name);
			holder.playCountView = (TextView) convertView.findViewById(R.id.txt_play_count);
			holder.commentCountView = (TextView) convertView.findViewById(R.id.txt_comment_count);
			holder.flowerCountView = (TextView) convertView.findViewById(R.id.txt_flower_count);
			holder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
			convertView.setTag(holder);
		}
		else
		{
			holder = (UserAlbumViewHolder) convertView.getTag();
		}
		final DB_SearchMvByUserId mv = (DB_SearchMvByUserId) getItem(position);
		
		String songName;
		String playCount;
		String commentCount;
		String flowerCount;
		String time;
		
		// Empty text fields fall back to blank and empty counts to "0", so a recycled row never
		// keeps an old value.
		songName = TextUtils.isEmpty(mv.song_name) ? "" : mv.song_name;
		playCount = TextUtils.isEmpty(mv.play_count) ? "0" : mv.play_count;
		commentCount = TextUtils.isEmpty(mv.chatCount) ? "0" : mv.chatCount;
		flowerCount = TextUtils.isEmpty(mv.flower) ? "0" : mv.flower;
		time = TextUtils.isEmpty(mv.createDate) ? "" : mv.createDate;
		// The date is passed through DateUtil even when createDate was empty, in which case
		// DateUtil receives an empty string.
		time = DateUtil.toShortDate(time);

		holder.songNameView.setText(songName);
		holder.playCountView.setText(playCount);
		holder.commentCountView.setText(commentCount);
		holder.flowerCountView.setText(flowerCount);
		holder.timeView.setText(time);

		String imageUrl = ImageUrls.getSmallImageUrl(userId);
		ImageLoader.getInstance().displayImage(imageUrl, holder.cover);

		return convertView;
	}
}
