/*
 * Fills gift store rows from DB_SelectGift items. A new row is inflated and its views are cached
 * in a GiftHolder tag. Each row then gets the gift image, name and price from the item at its
 * position. The item list and the paging come from DataListAdapter.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_SelectGift;
import com.gardelor.util.ImageUrls;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class GiftStoreAdapter extends DataListAdapter<DB_SelectGift> {
	
	public GiftStoreAdapter(Context context) {
		super(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GiftHolder holder = null;
		
		// Recycled rows reuse the GiftHolder in their tag, so findViewById runs only for fresh
		// rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gift_store, null);
			
			holder = new GiftHolder(this);
			
			holder.image = (ImageView) convertView.findViewById(R.id.img_gift);//礼物
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_gift_name);//礼物名
			holder.moneyView = (TextView) convertView.findViewById(R.id.txt_gift_money);//金额
			
			convertView.setTag(holder);
		} else {
			holder = (GiftHolder) convertView.getTag();
		}
		
		DB_SelectGift data = (DB_SelectGift) getItem(position);
		
		// The image URL comes from the gift id, not from a per-item URL, as in the other gift lists.
		String img_url = ImageUrls.getGiftUrl(data.gift_id);
		ImageLoader.getInstance().displayImage(img_url, holder.image);
		holder.nameView.setText(data.name);
		holder.moneyView.setText(data.price);
		
		return convertView;
	}
	
}
