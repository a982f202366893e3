/*
 * Builds the rows of a user list backed by DB_OurMv items: name, song name, level, sex icon,
 * signature, fan count and a small avatar loaded by user id. Empty fields are replaced with
 * fallback text before display. Tapping the avatar passes the row's item to the MutualItemListener
 * set on the adapter, if one is set.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class MutualAdapter extends DataListAdapter<DB_OurMv>
{
	public MutualItemListener listener;

	public MutualAdapter(Context context)
	{
		super(context);
	}

	public final void setListener(MutualItemListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		MutualViewHolder holder;

		// A new row is inflated only when nothing is recycled; otherwise the holder saved in the
		// view tag is reused.
		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.item_mutual, null);
			holder = new MutualViewHolder(this);

			holder.image = (RoundImageView) convertView.findViewById(R.id.img_store);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_user_name);
			holder.songNameView = (TextView) convertView.findViewById(R.id.txt_song_name);
			holder.sexView = (ImageView) convertView.findViewById(R.id.img_sex);
			holder.levelView = (TextView) convertView.findViewById(R.id.txt_user_lv);
			holder.image = (RoundImageView) convertView.findViewById(R.id.img_store);
			holder.signatureView = (TextView) convertView.findViewById(R.id.signature);
			holder.fansView = (TextView) convertView.findViewById(R.id.txt_fans);

			convertView.setTag(holder);
		}
		else
		{
			holder = (MutualViewHolder) convertView.getTag();
		}

		final String noInfo = "这个人很懒，什么都没留下";
		String userName;
		String sex;
		String level;
		String signatureString;
		String songName;
		String fans;

		final DB_OurMv item = (DB_OurMv) this.getItem(position);

		// Get Data
		userName = TextUtils.isEmpty(item.userName) ? "" : item.userName;
		sex = TextUtils.isEmpty(item.sex) ? "" : item.sex;
		// An empty level shows as "Lv0", and a level of 5 shows as "Lv5".
		level = TextUtils.isEmpty(item.level) ? "Lv" + 0 : "Lv" + item.level;
		signatureString = TextUtils.isEmpty(item.sign_name) ? noInfo : item.sign_name;
		songName = TextUtils.isEmpty(item.song_name) ? "" : item.song_name;
		// An empty countfriend gives the zero label; otherwise the count follows the same prefix,
		// so 12 gives "粉丝 : 12".
		fans = TextUtils.isEmpty(item.countfriend) ? "粉丝 : 0 " : "粉丝 : " + item.countfriend;

		// set data into view
		holder.nameView.setText(userName);
		holder.songNameView.setText(songName);
		holder.levelView.setText(level);

		// Only the exact string "0" picks the woman icon; an empty value, "1" or any other value
		// shows the man icon.
		if (sex.equals("0"))
		{
			holder.sexView.setBackgroundResource(R.drawable.img_woman);
		}
		else
		{
			holder.sexView.setBackgroundResource(R.drawable.img_man);
		}
		holder.signatureView.setText(signatureString);
		holder.fansView.setText(fans);

		// set image
		String imageUrl = ImageUrls.getSmallImageUrl(item.user_id);
		ImageLoader.getInstance().displayImage(imageUrl, holder.image);

		// A new listener is bound on every call, so a recycled row's avatar reports its current
		// item and not the one it showed before.
		holder.image.setOnClickListener(new MutualClickListener(this, item));

		return convertView;
	}
}
