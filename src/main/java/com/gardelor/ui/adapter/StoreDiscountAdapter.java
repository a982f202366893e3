/*
 * Fills store rows from DB_Store items: name, hours, address, phone, distance, image and an
 * optional discount block. When the user's stored longitude and latitude are both exactly 1.0, a
 * fixed label replaces the distance. The discount block is shown only when discount_count parses
 * to a positive number. A new row is inflated and its twelve views are cached in a StoreHolder
 * tag, which recycled rows reuse.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.db_bean.DB_Store;
import com.gardelor.db_bean.MyUserInfo;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class StoreDiscountAdapter extends DataListAdapter<DB_Store> {
	
	public StoreDiscountAdapter(Context context) {
		super(context);
	}
	
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		StoreHolder holder = null;
		
		if(convertView ==null){
			convertView = inflater.inflate(R.layout.item_store_discount, null);
			
			holder = new StoreHolder(this);
			
			holder.image=(ImageView) convertView.findViewById(R.id.img_store);//门店图片
			holder.type=(TextView) convertView.findViewById(R.id.txt_store_type);//店铺类型
			holder.distance=(TextView) convertView.findViewById(R.id.txt_distance);//距离
			holder.name=(TextView) convertView.findViewById(R.id.txt_store_name);//名称
			holder.hours=(TextView) convertView.findViewById(R.id.txt_business_hours);//营业时间
			holder.address=(TextView) convertView.findViewById(R.id.txt_address);//地址
			holder.phone=(TextView) convertView.findViewById(R.id.txt_phone);//电话
			holder.discountImage=(ImageView) convertView.findViewById(R.id.img_discount);//是否存在优惠
			holder.discountStartTime=(TextView) convertView.findViewById(R.id.txt_discount__start_time);//优惠开始时间
			holder.discountEndTime=(TextView) convertView.findViewById(R.id.txt_discount_end_time);//优惠结束时间
			holder.discountLayout=(LinearLayout) convertView.findViewById(R.id.lay_discount);//优惠图片和时间的布局
			holder.discountPrice=(TextView) convertView.findViewById(R.id.txt_discount_price);//优惠内容
			
			convertView.setTag(holder);
		}else{
			holder = (StoreHolder) convertView.getTag();
		}
		
		DB_Store data = (DB_Store) getItem(position);
		
		// When both coordinates equal 1.0 exactly, the fixed label is shown; otherwise
		// data.distance is shown inside the label with a km suffix, e.g. 2.5 gives 2.5km.
		if (MyUserInfo.getInstance().getLongitude()==1.0
				&&MyUserInfo.getInstance().getLatitude()==1.0) {
			holder.distance.setText("\u8ddd\u79bb\u672a\u77e5");
		} else {
			holder.distance.setText("[\u8ddd\u79bb" + data.distance + "km]");
		}
		
		holder.name.setText(data.store_name);//名称
		holder.hours.setText("\u8425\u4e1a\u65f6\u95f4\uff1a" + data.business_hours);//营业时间
		holder.address.setText("\u95e8\u5e97\u5730\u5740\uff1a" + data.address);//地址
		holder.phone.setText("\u9884\u7ea6\u7535\u8bdd\uff1a" + data.phone);//预约电话
		
		int discountCount;
		// An empty or null count skips the discount texts and hides the block. A count that fails
		// to parse counts as 0, e.g. "3" shows the block while "abc" or "0" hides it.
		if (!TextUtils.isEmpty(data.discount_count)) {
			try {
				discountCount = Integer.parseInt(data.discount_count);//优惠条数
			} catch (Exception e) {
				e.printStackTrace();
				discountCount = 0;
			}
			// Missing start or end times show as empty text, and the discount content is wrapped
			// in parentheses, e.g. 50 becomes (50).
			String discountStartDate = TextUtils.isEmpty(data.discount_start_time) ? "" : data.discount_start_time;//开始时间
			String discountEndDate = TextUtils.isEmpty(data.discount_end_time) ? "" : data.discount_end_time;//结束时间
			String discountPrice = TextUtils.isEmpty(data.discount_price) ? "" : "("+data.discount_price + ")";//优惠内容
			
			// These texts are set only when discount_count is non-empty. A recycled row with an
			// empty count keeps the earlier store's texts, which the GONE layout below hides.
			holder.discountStartTime.setText(discountStartDate);
			holder.discountEndTime.setText(discountEndDate);
			holder.discountPrice.setText(discountPrice);
		} else {
			discountCount = 0;
		}
		
		// Both the layout and the discount image are set on every bind, since a recycled row may
		// have shown either state.
		if (discountCount > 0) {
			holder.discountLayout.setVisibility(View.VISIBLE);
			holder.discountImage.setVisibility(View.VISIBLE);
		} else{
			holder.discountLayout.setVisibility(View.GONE);
			holder.discountImage.setVisibility(View.GONE);
		}
		
		String img_url = data.img_url;
		
		// Unlike the collect and gift lists, the image URL here comes straight from the item and
		// is not built through ImageUrls.
		ImageLoader.getInstance().displayImage(img_url, holder.image);
		
		return convertView;
	}
	
}
