/*
 * Coin screen: initData shows the avatar, name, level and coin balance from the shared MyUserInfo
 * and builds a PayRequest around a PayResultHandler holding this activity. Each of the three
 * amount rows shows the loading dialog and calls recharge with 1000, 5000 or 10000.
 */
package com.gardelor.ui.activity.user;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.pay.PayRequest;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.MyDialog;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;

/**
 * 用户金币界面
 */
public class UserMoneyAct extends BaseActivity implements OnClickListener{
	
	/**用户头像*/
	private RoundImageView avatarImage;
	/**用户名称TextView*/
	private TextView nameText;
	/**等级TextView*/
	private TextView levelText;
	/**金币TextView*/
	TextView moneyText;
	/**一千金币选项*/
	private LinearLayout money1000Layout;
	/**五千金币选项*/
	private LinearLayout money5000Layout;
	/**一万金币选项*/
	private LinearLayout money10000Layout;
	
	private Handler handler;
	private PayRequest rechargeRequest;
	MyUserInfo userInfo;
	
	/**加载等待Dialog*/
	private MyDialog loadingDialog;
	
	@Override
	public final void initViews() {
		avatarImage = (RoundImageView)findViewById(R.id.riv_money_user_avart);
		nameText = (TextView)findViewById(R.id.tv_money_user_name);
		levelText = (TextView)findViewById(R.id.tv_money_user_lv);
		moneyText = (TextView)findViewById(R.id.tv_money_user_money);
		money1000Layout = (LinearLayout)findViewById(R.id.ll_money_1000);
		money5000Layout = (LinearLayout)findViewById(R.id.ll_money_5000);
		money10000Layout = (LinearLayout)findViewById(R.id.ll_money_10000);
		money1000Layout.setOnClickListener(this);
		money5000Layout.setOnClickListener(this);
		money10000Layout.setOnClickListener(this);
		
		loadingDialog = new MyDialog(this, R.style.MyDialogStyle);
	}
	
	@Override
	public final String getTitleText() {
		
		return "我的金币";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_user_money;
	}

	@Override
	public final void initData() {
		userInfo = MyUserInfo.getInstance();
		imageLoader.displayImage(ImageUrls.getSmallImageUrl(userInfo.getUser_id()), avatarImage);
		nameText.setText(userInfo.getName());
		levelText.setText("Lv" + userInfo.getLevel());
		// Shows the raw money value followed by 金币, e.g. 1200 gives "1200金币"; the level likewise
		// shows as "Lv" plus its value.
		moneyText.setText(userInfo.getMoney() + "金币");
		// handler and rechargeRequest exist only after initData, so the click listeners set in
		// initViews rely on initData having run before any tap.
		handler = new PayResultHandler(UserMoneyAct.this);
		rechargeRequest = new PayRequest(this, handler);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The dialog opened by a recharge tap is dismissed whenever the screen pauses, so it is
		// not left showing once another screen takes over; the null check covers a pause before
		// initViews.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_money_1000:
			// 一千
			loadingDialog.show();
			rechargeRequest.recharge(1000);
			break;
		case R.id.ll_money_5000:
			// 五千
			loadingDialog.show();
			rechargeRequest.recharge(5000);
			break;
		case R.id.ll_money_10000:
			// 一万
			loadingDialog.show();
			rechargeRequest.recharge(10000);
			break;
		}
	}
	
}
