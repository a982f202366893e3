/*
 * Fills each row of a nearby-users list from a DB_SearchUser: name, follower count, an optional
 * signature, a sex icon, an avatar loaded from the user id, and the distance from the current
 * user. Each row view is inflated once, and its child views are cached in a NearUserViewHolder
 * kept in the view's tag, so recycled rows skip the lookups. The distance uses the location held
 * by the MyUserInfo singleton, so that location should be set before rows are bound.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SearchUser;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

public final class NearUserAdapter extends DataListAdapter<DB_SearchUser> {

	public NearUserAdapter(Context context) {
		super(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		NearUserViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_near, null);
			holder = new NearUserViewHolder();
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.img_store);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_user_name);
			holder.distanceText = (TextView) convertView.findViewById(R.id.txt_distance);
			holder.fansText = (TextView) convertView.findViewById(R.id.txt_fans);
			holder.signatureText = (TextView) convertView.findViewById(R.id.signature);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.img_sex);
			
			convertView.setTag(holder);
		}
		else {
			holder = (NearUserViewHolder)convertView.getTag();
		}
		
		DB_SearchUser data = (DB_SearchUser) getItem(position);
		
		final String userName = TextUtils.isEmpty(data.name) ? "" : data.name;
		final String signName = TextUtils.isEmpty(data.sign_name) ? "" : data.sign_name;
		final String countFriend = TextUtils.isEmpty(data.countfriend) ? "0" : data.countfriend;
		holder.nameText.setText(userName);
		holder.fansText.setText("粉丝  : " + countFriend);
		// Visibility is set in both branches because a recycled row may still show or hide the
		// signature of its previous item.
		if(!TextUtils.isEmpty(signName)) {
			holder.signatureText.setVisibility(View.VISIBLE);
			holder.signatureText.setText(signName);
		}
		else
			holder.signatureText.setVisibility(View.GONE);
		// Only the exact string "0" selects the woman icon; any other value, including null, gets
		// the man icon.
		if("0".equals(data.sex))
			holder.sexIcon.setBackgroundResource(R.drawable.img_woman);
		else
			holder.sexIcon.setBackgroundResource(R.drawable.img_man);

		
		// Dividing by 1000 and formatting with ".00" gives two decimals, e.g. 1534.2 becomes
		// "1.53KM". A null or non-numeric coordinate makes parseDouble throw, and the catch blanks
		// the text so a recycled row shows no stale distance.
		try {
			double latitude = Double.parseDouble(data.latitude);
			double longitude = Double.parseDouble(data.longitude);
			double myLatitude = MyUserInfo.getInstance().getLatitude();
			double myLongitude = MyUserInfo.getInstance().getLongitude();
			float[] results = new float[1];
			Location.distanceBetween(myLatitude, myLongitude, latitude,
					longitude, results);
			// distanceBetween yields meters
			final String distance = new DecimalFormat(".00").format(results[0] / 1000);
			holder.distanceText.setText(distance + "KM");
		}
		catch(Exception ex) {
			holder.distanceText.setText("");
		}

		final String smallImageUrl = ImageUrls.getSmallImageUrl(data.user_id);
		ImageLoader.getInstance().displayImage(smallImageUrl, holder.avatar);
		
		return convertView;
	}

}
