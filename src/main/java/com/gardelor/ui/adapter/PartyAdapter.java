/*
 * Fills each row of a party list from a DB_SelectParty: name, city, a shortened date, a
 * joined/maximum head count and an avatar loaded from the row's user id. Each bind attaches a new
 * PartyAvatarClickListener built from this adapter and the row's data, so the avatar of a recycled
 * row refers to the item now shown. The listener that taps reach is set through
 * setOnPartySelectedListener and can be set or changed while rows are on screen.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectParty;
import com.gardelor.util.DateUtil;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class PartyAdapter extends DataListAdapter<DB_SelectParty> {
	/**
	 * Read by PartyAvatarClickListener when a tap happens. While it is null, taps do nothing.
	 */
	public PartySelectListener listener;

	public PartyAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Replaces any earlier listener, including for rows already on screen.
	 */
	public final void setOnPartySelectedListener(PartySelectListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PartyViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_party, null);
			holder = new PartyViewHolder();
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.img_avart);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
			holder.addressText = (TextView) convertView.findViewById(R.id.txt_address);
			holder.startTimeText = (TextView) convertView.findViewById(R.id.txt_start_time);
			holder.peopleText = (TextView) convertView.findViewById(R.id.txt_people);

			convertView.setTag(holder);
		}
		else {
			holder = (PartyViewHolder)convertView.getTag();
		}
		
		final DB_SelectParty data = (DB_SelectParty) getItem(position);
		
		final String name = TextUtils.isEmpty(data.name) ? "" : data.name;
		final String city = TextUtils.isEmpty(data.city) ? "" : data.city;
		// Empty counts show as "0", so a party with persons "3" and no maxPersons reads "3/0".
		final String persons = TextUtils.isEmpty(data.persons) ? "0" : data.persons;
		final String maxPersons = TextUtils.isEmpty(data.maxPersons) ? "0" : data.maxPersons;
		final String imgUrl = ImageUrls.getSmallImageUrl(data.user_id);
		// An empty or null date reaches DateUtil.toShortDate as "" rather than null.
		String createDate = TextUtils.isEmpty(data.date) ? "" : data.date;
		final String startDate = DateUtil.toShortDate(createDate);
		
		holder.nameText.setText(name);
		holder.addressText.setText(city);
		holder.startTimeText.setText(startDate);
		holder.peopleText.setText(persons + "/" + maxPersons);
		
		ImageLoader.getInstance().displayImage(imgUrl, holder.avatar);
		holder.avatar.setOnClickListener(new PartyAvatarClickListener(this, data));
		
		return convertView;
	}

}
