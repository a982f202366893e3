/*
 * Lists fans from DB_Fans items, showing the name, level, signature, avatar and a follow badge.
 * Each row's follow area carries its position as a tag, plus a FansFocusClickListener that sends
 * the follow request and reports back through FansFocusCallback. The static sContext is the
 * context that listener and callback use for requests and toasts. userInfo is the shared
 * MyUserInfo whose Jx_pay_count the callback raises by one on success.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.db_bean.DB_Fans;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 粉丝列表适配器
 * 
 *
 */
public final class FansAdapter extends DataListAdapter<DB_Fans> {
	/**
	 * Static and overwritten by each new FansAdapter, so it holds the context of the one created
	 * last.
	 */
	static Context sContext;
	/**
	 * Shared by all rows and reassigned on every getView call, so it holds the holder of the row
	 * drawn last.
	 */
	RoundAvatarHolder holder = null;
	MyUserInfo userInfo;
	
	public FansAdapter(Context context) {
		super(context);
		sContext = context;
		userInfo = MyUserInfo.getInstance();
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fans, null);
			
			holder = new RoundAvatarHolder(this);
			
			holder.avatar = (RoundImageView) convertView
					.findViewById(R.id.riv_fans_avart);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_fans_name);//用户名
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.tv_fans_lv);//等级
			holder.detailView = (TextView) convertView
					.findViewById(R.id.tv_fans_sign);//签名
			holder.badgeView = (TextView) convertView
					.findViewById(R.id.tv_fans_isfocus);//关注
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.btn_fans_focus);//关注
			convertView.setTag(holder);
		} else {
			holder = (RoundAvatarHolder) convertView.getTag();
		}
		
		DB_Fans data = (DB_Fans) getItem(position);
		
		holder.titleView.setText(data.name);
		holder.detailView.setText(data.sign_name);
		holder.subtitleView.setText("Lv" + data.level);
		// Compared as text. Any value other than "1" shows the follow text, also on a recycled row.
		if (data.isfriend.equals("1")) {//如果已经关注，显示已关注
			holder.badgeView.setText("\u5df2\u5173\u6ce8");
		} else {
			holder.badgeView.setText("\u5173\u6ce8");
		}
		// FansFocusClickListener reads this tag back as an Integer to find the item. It is set on
		// each bind, so a recycled row points at its new position.
		holder.container.setTag(position);
		//关注点击事件
		holder.container.setOnClickListener(new FansFocusClickListener(this));
		String imgUrl = ImageUrls.getSmallImageUrl(data.user_id);
		ImageLoader.getInstance().displayImage(imgUrl, holder.avatar);

		return convertView;
	}
	
}
