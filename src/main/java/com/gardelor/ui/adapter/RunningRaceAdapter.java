/*
 * Fills each row of a race list with a poster image, loaded straight from the item's imgurl, and
 * the item's title. Child views are looked up once per inflated row and kept in a
 * RunningRaceViewHolder in the view's tag. Items are read through getItems(), and imgurl and title
 * are passed through without replacing empty values.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectRace;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class RunningRaceAdapter extends DataListAdapter<DB_SelectRace> {

	public RunningRaceAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RunningRaceViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_running_race, null);
			holder = new RunningRaceViewHolder();
			holder.postImage = (ImageView) convertView
					.findViewById(R.id.iv_runningrace_post);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_runningrace_name);

			convertView.setTag(holder);
		} else {
			holder = (RunningRaceViewHolder) convertView.getTag();
		}

		DB_SelectRace data = getItems().get(position);
		ImageLoader.getInstance().displayImage(data.imgurl, holder.postImage);
		holder.nameText.setText(data.title);
		return convertView;
	}

}
