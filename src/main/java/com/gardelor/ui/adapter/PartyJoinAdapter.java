/*
 * Builds rows listing who joined a party: the user name, creation time, message and phone from
 * each DB_SelectPartyById item, plus a small avatar loaded by user_id. Empty fields show as blank
 * text. Tapping the avatar forwards the row's item to the PartyClickListener set on the adapter,
 * if one is set.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectPartyById;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class PartyJoinAdapter extends DataListAdapter<DB_SelectPartyById>
{
	public PartyClickListener listener;

	public PartyJoinAdapter(Context context)
	{
		super(context);
	}

	public final void setListener(PartyClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		PartyJoinViewHolder holder;

		// Row views are inflated only when none is recycled; otherwise the holder kept in the tag
		// is reused.
		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.item_join_party, null);

			holder = new PartyJoinViewHolder(this);
			holder.image = (RoundImageView) convertView.findViewById(R.id.img_store);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_user_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
			holder.leaveWordView = (TextView) convertView.findViewById(R.id.txt_leave_word);
			holder.phoneView = (TextView) convertView.findViewById(R.id.txt_phone);

			convertView.setTag(holder);
		}
		else
		{
			holder = (PartyJoinViewHolder) convertView.getTag();
		}

		String userName;
		String createDate;
		String leaveWord;
		String phoneNumber;

		final DB_SelectPartyById item = (DB_SelectPartyById) this.getItem(position);

		// TextUtils.isEmpty is true for both null and an empty string, so each such field becomes
		// "" and a recycled row never keeps a previous entry's text.
		userName = TextUtils.isEmpty(item.userName) ? "" : item.userName;
		createDate = TextUtils.isEmpty(item.createDate) ? "" : item.createDate;
		leaveWord = TextUtils.isEmpty(item.said_before) ? "" : item.said_before;
		phoneNumber = TextUtils.isEmpty(item.phone) ? "" : item.phone;

		holder.nameView.setText(userName);
		holder.timeView.setText(createDate);
		holder.leaveWordView.setText(leaveWord);
		holder.phoneView.setText(phoneNumber);

		String avatarUrl = ImageUrls.getSmallImageUrl(item.user_id);
		ImageLoader.getInstance().displayImage(avatarUrl, holder.image);
		// A new listener on each bind ties the avatar to this row's current item.
		holder.image.setOnClickListener(new PartyJoinClickListener(this, item));

		return convertView;
	}
}
