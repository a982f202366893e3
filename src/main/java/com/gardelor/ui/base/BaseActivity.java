/*
 * Base activity that sets the subclass layout, initialises ShareSDK, looks up optional header
 * views by fixed ids, makes the back button finish the activity, fills in the title, and then
 * calls initViews and initData in that order.
 */
package com.gardelor.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.gardelor.util.RequestManager;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends FragmentActivity {
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public RequestManager requestManager = RequestManager.getInstance();
	// 标题
	public TextView titleView;

	protected LinearLayout backButton;
	protected TextView rightImageView;
	protected RelativeLayout rightButton;

	public abstract void initViews();

	public abstract String getTitleText();

	public abstract int getLayoutId();

	public abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the findViewById lookups below, or every one of them
		// would return null.
		setContentView(getLayoutId());
		ShareSDK.initSDK(this);

		rightButton = (RelativeLayout) findViewById(R.id.btn_right);
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		titleView = (TextView) findViewById(R.id.txt_title);
		rightImageView = (TextView) findViewById(R.id.btn_right_img);

		// Header views are optional; each is null when the layout lacks its id, so each is checked
		// before use.
		if (backButton != null) {
			backButton.setOnClickListener(new FinishClickListener(this));
		}
		if (titleView != null) {
			titleView.setText(getTitleText());
		}

		initViews();
		initData();
	}
}
