/*
 * Fills each row of a store list from a DB_Store: name, business hours, address and phone with
 * text labels, an image loaded from img_url, and a distance. The distance is the item's own
 * distance value plus "km" and is not computed here. A fixed label replaces it when both
 * MyUserInfo coordinates equal 1.0.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardelor.db_bean.DB_Store;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class StoreAdapter extends DataListAdapter<DB_Store> {
	public StoreAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		StoreViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_store, null);
			holder = new StoreViewHolder();
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.img_store);
			holder.typeText = (TextView) convertView.findViewById(R.id.txt_store_type);
			holder.distanceText = (TextView) convertView.findViewById(R.id.txt_distance);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_store_name);
			holder.hoursText = (TextView) convertView.findViewById(R.id.txt_business_hours);
			holder.addressText = (TextView) convertView.findViewById(R.id.txt_address);
			holder.phoneText = (TextView) convertView.findViewById(R.id.txt_phone);

			convertView.setTag(holder);
		}
		else {
			holder = (StoreViewHolder)convertView.getTag();
		}
		
		DB_Store data = (DB_Store) getItem(position);
		// Both coordinates must equal exactly 1.0 for the fixed label; any other pair, such as 1.0
		// and 2.0, shows data.distance as given.
		if(MyUserInfo.getInstance().getLongitude() == 1.0 && MyUserInfo.getInstance().getLatitude() == 1.0)
			holder.distanceText.setText("距离未知");
		else
			holder.distanceText.setText("距离" + data.distance + "km");
		holder.nameText.setText(data.store_name);
		holder.hoursText.setText("营业时间：" + data.business_hours);
		holder.addressText.setText("门店地址：" + data.address);
		holder.phoneText.setText("预约电话：" + data.phone);
		ImageLoader.getInstance().displayImage(data.img_url, holder.avatar);
		return convertView;
	}
}
