/*
 * Shows received gifts (DB_Gift): a picture loaded from ImageUrls.getGiftUrl by gift_id, the gift
 * name, and a received-count line. Children are looked up once for each inflated item_my_gift
 * view, kept in a GiftViewHolder tag, and rewritten on every getView call.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_Gift;
import com.gardelor.util.ImageUrls;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class MyGiftAdapter extends DataListAdapter<DB_Gift> {
	
	/**
	 * Reassigned on every getView call, so it holds only the row being bound.
	 */
	private GiftViewHolder holder;
	private static Context  sContext;
	
	public MyGiftAdapter(Context context) {
		super(context);
		sContext = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_gift, null);
			holder = new GiftViewHolder(this);
			
			holder.picture      = (ImageView) convertView.findViewById(R.id.img_gift_pic);
			holder.nameText     = (TextView)  convertView.findViewById(R.id.txt_gift_name);
			holder.numText      = (TextView)  convertView.findViewById(R.id.txt_gift_num);
			
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}
		DB_Gift bean = (DB_Gift) getItem(position);
		String giftUrl = ImageUrls.getGiftUrl(bean.gift_id);
		ImageLoader.getInstance().displayImage(giftUrl, holder.picture);
		holder.nameText.setText(bean.name);
		// Joins the fixed prefix, sumGift and units with no separators. sumGift "3" gives the
		// prefix, then "3", then units.
		holder.numText.setText("收到"+bean.sumGift+bean.units);
		return convertView;
	}

}
