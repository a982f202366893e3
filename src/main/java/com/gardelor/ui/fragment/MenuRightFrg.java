/*
 * Profile screen of the menu: shows either a guest view or the user's name, level, signature,
 * counts and avatar, choosing by whether the MyUserInfo singleton has a user id. It observes that
 * singleton from initData until onDestroy, and update re-runs the same choice, so changes to the
 * user data refresh the screen. Clicks on its rows open user activities; logout shows a
 * DeleteDialog whose confirm action, LogoutClickListener, resets the user data and dismisses the
 * dialog through logoutDialog.
 */
package com.gardelor.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.ui.activity.user.FansAct;
import com.gardelor.ui.activity.user.MyAlbumAct;
import com.gardelor.ui.activity.user.MyCollectAct;
import com.gardelor.ui.activity.user.MyFocusAct;
import com.gardelor.ui.activity.user.MyGallaryAct;
import com.gardelor.ui.activity.user.MyGiftAct;
import com.gardelor.ui.activity.user.PswChangeAct;
import com.gardelor.ui.activity.user.UserAccountAct;
import com.gardelor.ui.activity.user.UserDetailAct;
import com.gardelor.ui.activity.user.UserMoneyAct;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.util.ActivityLauncher;
import com.gardelor.util.ImageUrls;
import com.gardelor.widget.DeleteDialog;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;

import java.util.Observable;
import java.util.Observer;

/**
 * 个人中心页面
 * 
 */
public class MenuRightFrg extends BackHandledFragment
		implements View.OnClickListener, Observer {

	/**
	 * Avatar image: the default face for guests, the user's small image when logged in; tapping it
	 * opens MyAlbumAct like the home-page row.
	 */
	private RoundImageView avatar;

	// 判断用户是否登陆
	private TextView unloginText;
	/**
	 * Holds name, level and signature; hidden for guests, shown when a user id is set.
	 */
	private LinearLayout userInfoLayout;

	private TextView username; // 用户昵称
	private TextView levelText; // 等级
	private TextView signature; // 签名
	// 粉丝 关注 鲜花 礼物
	private TextView focusNum;
	private TextView fansNum;
	private TextView flowerNum;
	private TextView giftNum;

	/**
	 * Rows of the profile list; each is wired to onClick in initViews.
	 */
	private LinearLayout userMsgLayout;
	private LinearLayout userIndexLayout;
	private LinearLayout accountLayout;
	private LinearLayout collectLayout;
	private LinearLayout moneyLayout;
	private LinearLayout gallaryLayout;
	private LinearLayout fixPswLayout;
	private LinearLayout focusBtn;
	private LinearLayout fansBtn;
	private LinearLayout flowerBtn;
	private LinearLayout giftBtn;
	private LinearLayout logoutBtn;

	/**
	 * Divider that is hidden and shown together with the logout button.
	 */
	private View downLine;

	/**
	 * Package-private so LogoutClickListener can dismiss it after logging out; onClick replaces it
	 * with a new dialog on each logout tap.
	 */
	DeleteDialog logoutDialog;

	public MenuRightFrg() {
	}

	@Override
	public final int getLayoutId() {
		return R.layout.frg_user_info;
	}

	@Override
	public final void initData() {
		// Registers with the MyUserInfo singleton so update runs on its notifications; onDestroy
		// removes the registration, or the singleton would keep referencing this fragment.
		MyUserInfo.getInstance().addObserver(this);
	}

	@Override
	public final void initViews(View view) {
		avatar = (RoundImageView) view.findViewById(R.id.img_store);
		// 判断用户是否登陆
		unloginText = (TextView) view.findViewById(R.id.txt_unlogin);
		userInfoLayout = (LinearLayout) view.findViewById(R.id.lay_user_msg);
        // 用户信息
		username = (TextView) view.findViewById(R.id.txt_username);
		levelText = (TextView) view.findViewById(R.id.txt_user_lv);
		signature = (TextView) view.findViewById(R.id.txt_signature);
		// 粉丝 关注 鲜花 礼物
		focusNum = (TextView) view.findViewById(R.id.txt_focus_num);
		fansNum = (TextView) view.findViewById(R.id.txt_fans_num);
		flowerNum = (TextView) view.findViewById(R.id.txt_flower_num);
		giftNum = (TextView) view.findViewById(R.id.txt_gift_num);
        
		userMsgLayout = (LinearLayout) view.findViewById(R.id.user_msg);
		userIndexLayout = (LinearLayout) view.findViewById(R.id.user_index);
		accountLayout = (LinearLayout) view.findViewById(R.id.user_account);
		collectLayout = (LinearLayout) view.findViewById(R.id.user_collect);
		moneyLayout = (LinearLayout) view.findViewById(R.id.user_money);
		gallaryLayout = (LinearLayout) view.findViewById(R.id.user_gallary);
		fixPswLayout = (LinearLayout) view.findViewById(R.id.user_fix_psw);
		fansBtn = (LinearLayout) view.findViewById(R.id.btn_my_fans);
		focusBtn = (LinearLayout) view.findViewById(R.id.btn_my_focus);
		flowerBtn = (LinearLayout) view.findViewById(R.id.btn_my_flower);
		giftBtn = (LinearLayout) view.findViewById(R.id.btn_my_gift);
		logoutBtn = (LinearLayout) view.findViewById(R.id.btn_user_logout);
		downLine = view.findViewById(R.id.view_user_btn_downLine);
		
		// All clickable views share this fragment as listener, and onClick dispatches by view id.
		logoutBtn.setOnClickListener(this);
		userMsgLayout.setOnClickListener(this);
		userIndexLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		moneyLayout.setOnClickListener(this);
		gallaryLayout.setOnClickListener(this);
		avatar.setOnClickListener(this);
		fixPswLayout.setOnClickListener(this);
		unloginText.setOnClickListener(this);
		fansBtn.setOnClickListener(this);
		flowerBtn.setOnClickListener(this);
		focusBtn.setOnClickListener(this);
		giftBtn.setOnClickListener(this);
		
		// The first render uses the same empty-user-id test as update, so the screen matches the
		// login state before any notification arrives.
		if(TextUtils.isEmpty(MyUserInfo.getInstance().getUser_id())){
			showGuestInfo();
		}else{
			showUserInfo();
		}
		
		// btnBack comes from BackHandledFragment and is hidden on this screen.
		btnBack.setVisibility(View.GONE);
	}

	@Override
	public final String getTitle() {
		return "我";
	}

	@Override
	public final boolean onBackPressed() {
		return false;
	}

	@Override
	public void onClick(View view) {
		// Only the home-page and avatar cases fill arg; every other launch passes null extras.
		Bundle arg = null;
		switch (view.getId()) {
		case R.id.btn_user_logout:
			// A new dialog is built on each tap; its confirm listener gets this fragment so it can
			// dismiss logoutDialog.
			logoutDialog = new DeleteDialog(getActivity(), new LogoutClickListener(this));
			// Arguments are the question, then the labels for no and yes.
			logoutDialog.setDialogText("是否退出登录?", "否", "是");
			logoutDialog.show();
			break;
		case R.id.txt_unlogin: // 未登陆--点击跳转登陆界面 
			ActivityLauncher.launchActivity(getActivity(), LoginAct.class, false, null);
			break;
		case R.id.btn_my_focus: // 关注
			ActivityLauncher.launchActivity(getActivity(), MyFocusAct.class, true, null);
			break;
		case R.id.btn_my_fans:  // 粉丝
			ActivityLauncher.launchActivity(getActivity(), FansAct.class, true, null);
			break;
		case R.id.btn_my_gift:  // 礼物
			ActivityLauncher.launchActivity(getActivity(), MyGiftAct.class, true, null);
			break;
		case R.id.user_msg:  // 个人信息
			ActivityLauncher.launchActivity(getActivity(), UserDetailAct.class, true, null);
			break;
		case R.id.user_index:  // 我的首页
			// The home-page row and the avatar both open MyAlbumAct for the current user, passing
			// id and name under SEARCH_USER_ID and SEARCH_USER_NAME.
			arg = new Bundle();
			arg.putString("SEARCH_USER_ID", MyUserInfo.getInstance().getUser_id());
			arg.putString("SEARCH_USER_NAME", MyUserInfo.getInstance().getName());
			ActivityLauncher.launchActivity(getActivity(), MyAlbumAct.class, true, arg);
			break;
		case R.id.user_account:  // 我的账户
			ActivityLauncher.launchActivity(getActivity(), UserAccountAct.class, true, null);
			break;
		case R.id.user_collect: // 我收藏的视频
			ActivityLauncher.launchActivity(getActivity(), MyCollectAct.class, true, null);
			break;
		case R.id.user_money: // 金币/金钻
			ActivityLauncher.launchActivity(getActivity(), UserMoneyAct.class, true, null);
			break;
		case R.id.user_gallary: // 个人相册
			ActivityLauncher.launchActivity(getActivity(), MyGallaryAct.class, true, null);
			break;
		case R.id.img_store: // 点击头像  // 我的首页
			arg = new Bundle();
			arg.putString("SEARCH_USER_ID", MyUserInfo.getInstance().getUser_id());
			arg.putString("SEARCH_USER_NAME", MyUserInfo.getInstance().getName());
			ActivityLauncher.launchActivity(getActivity(), MyAlbumAct.class, true, arg);
			break;
		case R.id.user_fix_psw:  // 修改密码
			// Password change needs a mobile number; without one a toast asks the user to log in
			// by phone or bind one.
			if(TextUtils.isEmpty(MyUserInfo.getInstance().getMobile())){
				MyToast.makeText(getActivity(), "使用手机号登陆或绑定手机号");
			}else{
				ActivityLauncher.launchActivity(getActivity(), PswChangeAct.class, true, null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 *  未登陆时显示 游客信息
	 */
	private void showGuestInfo() {
		// Resets the avatar so the previous user's picture is not left showing after logout.
		avatar.setImageResource(R.drawable.widget_dface);
		unloginText.setVisibility(View.VISIBLE);
		// The name, level and signature of the last user are hidden with their layout.
		userInfoLayout.setVisibility(View.GONE);
		
		// 粉丝 关注 鲜花 礼物
		flowerNum.setText("??");
		focusNum.setText("??");
		fansNum.setText("??");
		giftNum.setText("??");
		// Guests have nothing to log out of, so the button and its divider are hidden.
		logoutBtn.setVisibility(View.GONE);
		downLine.setVisibility(View.GONE);
	}

	/**
	 *  用户已登陆 显示用户个人信息
	 */
	private void showUserInfo() {
		unloginText.setVisibility(View.GONE);
		userInfoLayout.setVisibility(View.VISIBLE);
		
		username.setText(MyUserInfo.getInstance().getName());
		// Prefixes the raw level, e.g. level "3" shows as Lv3.
		levelText.setText("Lv" + MyUserInfo.getInstance().getLevel());
		// An empty signature falls back to a default placeholder sentence.
		signature.setText(TextUtils.isEmpty(MyUserInfo.getInstance().getSign_name()) ? "这个人很懒，什么都没留下" : MyUserInfo
				.getInstance().getSign_name());
		// 粉丝 关注 鲜花 礼物
		flowerNum.setText(MyUserInfo.getInstance().getFlowerSum());
		// The focus count is taken from jx_pay_count and the fans count from jx_fans_count.
		focusNum.setText(MyUserInfo.getInstance().getJx_pay_count());
		fansNum.setText(MyUserInfo.getInstance().getJx_fans_count());
		giftNum.setText(MyUserInfo.getInstance().getGift());
		
		// The avatar URL is built from the user id by ImageUrls and loaded through imageLoader,
		// which this class inherits.
		imageLoader.displayImage(ImageUrls.getSmallImageUrl(MyUserInfo.getInstance().getUser_id()), avatar);
		logoutBtn.setVisibility(View.VISIBLE);
		downLine.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroy() {
		// Unregistering first stops later MyUserInfo notifications from calling update on this
		// destroyed fragment.
		MyUserInfo.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
		// The observable and data arguments are ignored; the singleton is re-read, so any
		// notification re-renders the whole screen.
		if (TextUtils.isEmpty(MyUserInfo.getInstance().getUser_id())) {
			showGuestInfo();
		} else {
			showUserInfo();
		}
	}
}
