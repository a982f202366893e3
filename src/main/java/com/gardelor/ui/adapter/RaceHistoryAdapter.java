/*
 * Builds rows of past races from DB_SelectRace items: the title, the reward, the date parts of the
 * start and end times, and an avatar of the user in firstUserId.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectRace;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class RaceHistoryAdapter extends DataListAdapter<DB_SelectRace>
{
	public RaceHistoryAdapter(Context context)
	{
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		RaceViewHolder holder;

		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.item_history_race, null);
			holder = new RaceViewHolder(this);
			holder.image = (RoundImageView) convertView.findViewById(R.id.img_store);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
			holder.rewardView = (TextView) convertView.findViewById(R.id.txt_reward);
			holder.startTimeView = (TextView) convertView.findViewById(R.id.txt_start_time);
			holder.endTimeView = (TextView) convertView.findViewById(R.id.txt_end_time);

			convertView.setTag(holder);
		}
		else
		{
			holder = (RaceViewHolder) convertView.getTag();
		}

		String userId, imageUrl;
		final DB_SelectRace item = (DB_SelectRace) this.getItem(position);

		userId = item.firstUserId;
		// An empty or missing firstUserId falls back to "0", so an image URL is still built.
		if (TextUtils.isEmpty(userId)) userId = "0";
		imageUrl = ImageUrls.getSmallImageUrl(userId);
		ImageLoader.getInstance().displayImage(imageUrl, holder.image);

		holder.titleView.setText(item.title);
		holder.rewardView.setText(item.reward);


		// Both dates must be non-null. Each is split on spaces and only the part before the first
		// space is shown, so a day followed by a space and a clock time shows just the day.
		String start[] = item.start_date.split(" ");
		String end[] = item.end_date.split(" ");

		// split yields an empty array only when the string holds nothing but spaces; if either
		// date does, both fields are cleared.
		if ((start.length > 0) && (end.length > 0))
		{
			holder.startTimeView.setText(start[0]);
			holder.endTimeView.setText(end[0]);
		}
		else
		{
			holder.startTimeView.setText("");
			holder.endTimeView.setText("");
		}

		return convertView;
	}
}
