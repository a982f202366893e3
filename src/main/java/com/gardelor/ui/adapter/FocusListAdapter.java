/*
 * Shows the followed users (DB_Focus) with avatar, name, level and signature, and connects each
 * row's cancel button to the unfollow flow. The flow has three steps. FocusCancelClickListener
 * opens deleteDialog, FocusCancelConfirmListener sends the request, and FocusCancelCallback then
 * updates items and userInfo on this adapter. Those classes reach the adapter through the
 * reference passed to them, and reach deleteDialog and sContext through the static fields.
 */
package com.gardelor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.db_bean.DB_Focus;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.DeleteDialog;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class FocusListAdapter extends DataListAdapter<DB_Focus> {
	
	/**
	 * getView reassigns this at the start of every call, so it only holds the current row's views
	 * during that call.
	 */
	private FocusViewHolder  holder   = null;
	/**
	 * Static and shared by all instances; each new adapter replaces sContext, and the listener
	 * classes use it for the dialog, the request and toasts.
	 */
	static DeleteDialog  deleteDialog;
	static Context sContext;
	MyUserInfo  userInfo;

	public FocusListAdapter(Context context) {
		super(context);
		sContext = context;
		// After a successful unfollow, FocusCancelCallback lowers the count held in this object.
		userInfo=MyUserInfo.getInstance();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_focus, null);
			holder = new FocusViewHolder(this);
			
			holder.avatar        = (RoundImageView) convertView.findViewById(R.id.riv_focus_avart);
			holder.name          = (TextView) convertView.findViewById(R.id.tv_focus_name);
			holder.level         = (TextView) convertView.findViewById(R.id.tv_focus_lv);
			holder.sign          = (TextView) convertView.findViewById(R.id.tv_focus_sign);
			holder.cancelButton  = (LinearLayout) convertView.findViewById(R.id.btn_focus_cancel);
			
			convertView.setTag(holder);
		} else {
			holder = (FocusViewHolder) convertView.getTag();
		}
		DB_Focus focus = (DB_Focus) getItem(position);
		
		// The position is set again on every bind, because a recycled button would otherwise keep
		// its old row's position. A new listener is attached each time as well.
		holder.cancelButton.setTag(position);
		holder.cancelButton.setOnClickListener(new FocusCancelClickListener(this));
		holder.name.setText(focus.name);
		holder.sign.setText(focus.sign_name);
		// For example, level 5 is shown as "Lv5".
		holder.level.setText("Lv"+focus.level);
		String url = ImageUrls.getSmallImageUrl(focus.user_id);

		ImageLoader.getInstance().displayImage(url,holder.avatar);
		return convertView;
	}

}
