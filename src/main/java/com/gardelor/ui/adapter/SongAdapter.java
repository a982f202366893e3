/*
 * Fills each row of a song list from a DB_OurMv: a cover loaded from the user id, song and user
 * names with fallback labels when null, a video marker, and a right-side view shown only at
 * certain positions. Each bind attaches a new SongClickListener to the whole row, carrying this
 * adapter and the item. That listener forwards taps to the listener set through
 * setOnSongSelectedListener.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SongAdapter extends DataListAdapter<DB_OurMv> {
	SongSelectListener listener;
	
	public SongAdapter(Context context) {
		super(context);
	}
	
	public final void setOnSongSelectedListener(SongSelectListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		SongViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_song, null);
			holder = new SongViewHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.imgCover);
			holder.songNameText = (TextView) convertView.findViewById(R.id.txtSongName);
			holder.userNameText = (TextView) convertView.findViewById(R.id.txtUserName);
			holder.rightLayout = convertView.findViewById(R.id.linear_right);
			holder.videoIcon = (ImageView) convertView.findViewById(R.id.img_isVideo);

			convertView.setTag(holder);
		}
		else {
			holder = (SongViewHolder)convertView.getTag();
		}

		DB_OurMv data = (DB_OurMv) getItem(position);
		
		holder.userNameText.setText(data.userName != null ? data.userName : "未知歌手");
		holder.songNameText.setText(data.song_name != null ? data.song_name : "未知歌曲");
		String smallImageUrl = ImageUrls.getSmallImageUrl(data.user_id);
		// resetViewBeforeLoading clears a recycled cover, so the previous song's image does not
		// linger while the new one loads.
		ImageLoader.getInstance().displayImage(
				smallImageUrl, 
				holder.cover, 
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true).showImageForEmptyUri(R.drawable.image_on_empty)
				.showImageOnFail(R.drawable.image_on_fail)
				.showImageOnLoading(R.drawable.default_player_img)
				.build());
		
		convertView.setOnClickListener(new SongClickListener(this, data, position));
		
		// rightLayout is visible on every third row and on the last row. With five items,
		// positions 2 and 4 show it, while 0, 1 and 3 keep it INVISIBLE, which still takes up
		// space.
		if(position == 0 && position == items.size() - 1) {
			holder.rightLayout.setVisibility(View.VISIBLE);
		}
		else if((position + 1) % 3 == 0 || position == items.size() - 1) {
			holder.rightLayout.setVisibility(View.VISIBLE);
		}
		else {
			holder.rightLayout.setVisibility(View.INVISIBLE);
		}
		
		// isVideo must be non-null here; "1" or "3" shows the marker.
		if(data.isVideo.equals("1") || data.isVideo.equals("3")) {
			holder.videoIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.videoIcon.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
	
}
