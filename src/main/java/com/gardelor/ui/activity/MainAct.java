/*
 * Hosts the main screen: a sliding menu with left and right menu fragments around a center area,
 * plus a bottom bar that opens the menus or other screens. switchFragment swaps the fragment in
 * the center area. Fragments are tagged by class name and hidden or shown rather than replaced,
 * and currentFragment records the visible one so back handling and network refreshes act on it.
 * onCreate also records the device id, prepares the user file, loads server config, starts an
 * unread-message task every 4 seconds and registers a connectivity receiver. onDestroy cancels the
 * timer and unregisters the receiver.
 */
package com.gardelor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardelor.database.DownloadDbHelper;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.ui.base.BackHandledInterface;
import com.gardelor.ui.fragment.MenuCenterFrg;
import com.gardelor.ui.fragment.MenuLeftFrg;
import com.gardelor.ui.fragment.MenuRightFrg;
import com.gardelor.util.AppConfig;
import com.gardelor.util.NetworkUtil;
import com.gardelor.util.UserInfo;
import com.gardelor.util.UserXmlHelper;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.slidingmenu.SlidingMenu;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;

public class MainAct extends FragmentActivity implements View.OnClickListener, BackHandledInterface {

	public SlidingMenu slidingMenu;
	/**
	 * Set by fragments through registerBackHandler. onBackPressed gives it the key first, but
	 * still runs doBack afterwards.
	 */
	public BackHandledFragment backHandledFragment;
	/**
	 * The fragment last shown by switchFragment; doBack and refreshNetworkState both read it.
	 */
	public Fragment currentFragment;

	private RelativeLayout menuButton;
	private RelativeLayout songButton;
	private RelativeLayout volumeButton;
	private RelativeLayout myButton;

	private TelephonyManager telephonyManager;
	private DownloadDbHelper downloadDbHelper;
	
	private Timer refreshTimer;
	TextView unReadMsgView;

	/**
	 * Back处理 后退键
	 */
	void doBack() {
		// Order of checks: a non-empty back stack is popped first. Only with an empty stack does
		// the key close an open menu, then return to the center fragment, and finally start the
		// exit sequence.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {// 当回退栈为空时
			if (slidingMenu.isMenuShowing() || slidingMenu.isSecondaryMenuShowing()) {// 菜单显示的时候直接返回
				slidingMenu.showContent();
			} else {
				if (!MenuCenterFrg.class.equals(currentFragment.getClass())) {
					switchFragment(MenuCenterFrg.class);
				} else {
					// 按两次键退出程序
					if (MenuCenterFrg.class.equals(currentFragment.getClass())) {
						// Two presses exit only if they fall within exitIntervalMillis. With 10000
						// ms, presses at 0 ms and 4000 ms exit, while presses 12000 ms apart show
						// the toast again and restart the window. lastBackPressTime starts at 0,
						// so the first press always shows the toast.
						long current = System.currentTimeMillis();
						if (current - lastBackPressTime >= exitIntervalMillis) {
							lastBackPressTime = current;
							MyToast.makeText(this, "再按一次退出");
						} else {
							finish();
							// Both image caches are cleared before System.exit ends the process.
							ImageLoader.getInstance().clearDiskCache();
							ImageLoader.getInstance().clearMemoryCache();
				    		System.exit(0);
						}
					}
				}
			}
		} else {
			getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void registerBackHandler(BackHandledFragment selectedFragment) {
		this.backHandledFragment = selectedFragment;
	}

	@Override
	public void onBackPressed() {
		if (backHandledFragment != null) {
			backHandledFragment.onBackPressed();
		}
		doBack();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("Recycle")
	public final void switchFragment(Class<? extends Fragment> fragmentClass) {

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Only moves back to the center fragment get the slide-back animation.
		if (fragmentClass.equals(MenuCenterFrg.class)) {
			ft.setCustomAnimations(R.anim.lib_back_left_in, R.anim.lib_back_right_out);
		}
		
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

		
		// Fragments are tagged with their class name, so this method keeps at most one instance
		// per class in the manager and reuses it on later switches.
		Fragment toFragment = fm.findFragmentByTag(fragmentClass.getName());
		if (toFragment == null) {
			try {
				// newInstance needs a public no-argument constructor; if creation fails, the
				// exception is only printed.
				toFragment = fragmentClass.newInstance();
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Hiding instead of removing keeps the previous fragment's views and state for when it is
		// shown again.
		if (currentFragment != null && currentFragment != toFragment) {
			ft.hide(currentFragment);
		}

		if (!toFragment.isAdded()) {
			ft.add(R.id.content_frame, toFragment, fragmentClass.getName());
		} else {
			ft.show(toFragment);
		}
		// commitAllowingStateLoss lets the switch run even after state has been saved, though the
		// change may then be lost on restore.
		ft.commitAllowingStateLoss();

		slidingMenu.showContent();
		currentFragment = toFragment;
		
		// Each switch refreshes the no-network view of the newly shown fragment.
		refreshNetworkState();
	}
	
	/** 屏幕底部的按钮  **/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnMenu:
			slidingMenu.showMenu();
			break;

		case R.id.btnSong:
			startActivity(new Intent(this,MusicMainAct.class));
			
			break;

		case R.id.btnVolume:
			startActivity(new Intent(this,PlayerMP3Act.class ));
			break;

		case R.id.btnMy:
			slidingMenu.showSecondaryMenu();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);

		initSlidingMenu();
		unReadMsgView = (TextView) findViewById(R.id.txt_unReadMsg);
		menuButton  = (RelativeLayout) findViewById(R.id.btnMenu);
		songButton  = (RelativeLayout) findViewById(R.id.btnSong);
		volumeButton = (RelativeLayout) findViewById(R.id.btnVolume);
		myButton = (RelativeLayout) findViewById(R.id.btnMy);

		menuButton.setOnClickListener(this);
		songButton.setOnClickListener(this);
		volumeButton.setOnClickListener(this);
		myButton.setOnClickListener(this);

		downloadDbHelper = new DownloadDbHelper(this);
		
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		// The device id is kept in a static field on MyUserInfo.
		MyUserInfo.deviceId = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();		
		
		try {
			UserXmlHelper helper = new UserXmlHelper(this);
			// ensureUserFile runs before the static readUser. Any exception in this block is
			// printed and startup continues.
			helper.ensureUserFile();
			UserInfo info = UserXmlHelper.readUser();
			
			
			// A user id that is null (whose text is null) or 0 counts as no user.
			if (!"null".equals(info.getUserId() + "") && !"0".equals(info.getUserId())) {
				int userId = Integer.parseInt(info.getUserId());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AppConfig.loadServerConfig(this);
		
		refreshTimer = new Timer();
		// The first run is immediate, then every 4 * 1000 = 4000 ms, on the timer's own background
		// thread rather than the UI thread.
		refreshTimer.schedule(new MainUnreadTask(this), 0, 4 * 1000);
		
		// networkFilter is a field initialised before onCreate, so adding the action here is
		// enough before registering.
		networkReceiver = new NetworkChangeReceiver(this);
		networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, networkFilter);
	}

	private void initSlidingMenu() {
		slidingMenu = (SlidingMenu) findViewById(R.id.slidingmenu);

		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(0);

		slidingMenu.setMenu(R.layout.menu_left);
		// The left and right menus get their fragments by replace into their own frames, so they
		// are not part of the center switching.
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MenuLeftFrg()).commit();
		slidingMenu.setSecondaryMenu(R.layout.menu_right);
		getSupportFragmentManager().beginTransaction().replace(R.id.right_frame, new MenuRightFrg()).commit();
		slidingMenu.setContent(R.layout.menu_center);

		// Shows the center fragment at startup, which also sets currentFragment before any back
		// press or refresh reads it.
		switchFragment(MenuCenterFrg.class);

	}

	protected NetworkChangeReceiver networkReceiver = null;
	protected IntentFilter networkFilter = new IntentFilter();

	/**
	 * Acts only when the current fragment is a BackHandledFragment with a noNetworkView. When the
	 * network is available it hides that view and reloads data; otherwise it shows the view.
	 */
	final void refreshNetworkState() {
		boolean isNetWorkWell = NetworkUtil.isNetworkAvailable(this);
		if (currentFragment != null && currentFragment instanceof BackHandledFragment) {
			BackHandledFragment frg = (BackHandledFragment) currentFragment;
			if (frg.noNetworkView != null) {
				if (isNetWorkWell) {
					frg.noNetworkView.setVisibility(View.GONE);
					frg.refreshData();
				} else {
					frg.noNetworkView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private long lastBackPressTime = 0;
	/**
	 * Window in milliseconds within which a second back press exits.
	 */
	private long exitIntervalMillis = 10000L;// 10秒

	@Override
	protected void onDestroy() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (networkReceiver != null) {
			try {
				// A failure to unregister is printed rather than allowed to stop onDestroy.
				unregisterReceiver(networkReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();		
	}
}
