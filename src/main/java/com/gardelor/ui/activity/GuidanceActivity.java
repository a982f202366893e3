/*
 * Launch screen that shows three guide images on the first run and a plain layout on later runs,
 * fading either one in over 1500 ms. onCreate also sends store and version-setting requests, loads
 * the cached login fields from default shared preferences into the MyUserInfo singleton, prepares
 * the song database, starts statistics and records the screen size in AppConfig.
 * requestUserAndEnter sends the login request with those cached fields and, on later runs only,
 * opens MainAct and closes this screen. Request results, the end of the fade and the enter button
 * are handled by separate classes that receive this activity.
 */
package com.gardelor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.gardelor.database.DownloadDbHelper;
import com.gardelor.database.KSongDatabase;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.appliction.MyApplication;
import com.gardelor.util.ActivityLauncher;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.AppConfig;
import com.gardelor.util.RequestManager;
import com.gardelor.util.RequestTask;
import com.gardelor.util.StatHelper;
import com.gardelor.widget.guidance.GuidanceView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class GuidanceActivity extends Activity {
	private GuidanceView guideView;
	private View rootView;
	TextView enterButton;
	private List<Integer> pageImageIds = new ArrayList<Integer>();
	private Handler handler = new GuidanceVisibilityHandler(this);
	boolean isFirstRun;
	private KSongDatabase songDatabase;
	private DownloadDbHelper downloadDbHelper;
	LocationClient locationClient;

	// 请求用户数据；非首次运行时直接进入主界面
	void requestUserAndEnter() {
		// Reads blog id and type from MyUserInfo, so it relies on onCreate having loaded them from
		// preferences first.
		ApiRequest userApiReq = ApiRequests.buildUserLogin(this, MyUserInfo.getInstance().getBlogId(),
				MyUserInfo.getInstance().getType(), null);
		RequestTask.requestSilently(getApplicationContext(), userApiReq.action, userApiReq.params,
				new GuidanceUserCallback(this), false);
		// On the first run this method leaves the activity open, so the guide pages stay on
		// screen.
		if (!isFirstRun) {
			ActivityLauncher.launchActivity(this, MainAct.class, false, null);
			finish();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 透明导航栏
		}
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// The key is absent after a fresh install, so the default true selects the guide.
		isFirstRun = sp.getBoolean("isFirstRun", true);
		if (isFirstRun) {
			SharedPreferences.Editor editor = sp.edit();
			// The flag is cleared before the guide is shown, so even a launch that quits midway
			// skips the guide next time.
			editor.putBoolean("isFirstRun", false);// 第一次运行，取反为false
			editor.commit();// 提交保存
			rootView = View.inflate(this, R.layout.act_guidance, null);
			setContentView(rootView);
			guideView = (GuidanceView) findViewById(R.id.page_banner_view);
			enterButton = (TextView) findViewById(R.id.tv_guidance_enter);
			enterButton.setOnClickListener(new GuidanceEnterClickListener(this));
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
			ImageLoader.getInstance().init(config);
			pageImageIds.add(R.drawable.startpage1);
			pageImageIds.add(R.drawable.startpage2);
			pageImageIds.add(R.drawable.startpage3);
			guideView.init(handler, pageImageIds);

		} else {
			rootView = View.inflate(this, R.layout.act_main_normal, null);
			setContentView(rootView);
		}
		// 请求门店商家信息
		ApiRequest storeApiReq = ApiRequests.buildStoreFar("1", "1");
		RequestManager.getInstance().request(storeApiReq.action, storeApiReq.params,
				new GuidanceStoreListener(this), new GuidanceStoreErrorListener(this), null, null, false);

		// 获取用户登录缓存数据
		MyUserInfo myuser = MyUserInfo.getInstance();
		SharedPreferences spuser = PreferenceManager.getDefaultSharedPreferences(this);
		// Keys never saved come back as empty strings rather than null.
		myuser.setUser_id(spuser.getString("jx_user_id", ""));
		myuser.setName(spuser.getString("nickname", ""));
		myuser.setJudgelevel(spuser.getString("level", ""));
		myuser.setJudgelevelName(spuser.getString("level_name", ""));
		myuser.setType(spuser.getString("type", ""));
		myuser.setBlogId(spuser.getString("blog_id", ""));
		myuser.setSex(spuser.getString("sex", ""));
		myuser.setHeadview_url(spuser.getString("headview_url", ""));

		songDatabase = new KSongDatabase(this);
		// The database is opened only for initDatabase and closed right after.
		songDatabase.initDatabase();
		songDatabase.closeDatabase();
		downloadDbHelper = new DownloadDbHelper(this);

		/**
		 * 统计初始化
		 */
		StatHelper.configureStats();
		StatConfig.initNativeCrashReport(this, null);
		// A failed statistics start is only logged; the launch goes on.
		try {
			StatService.startStatService(this, null, "2.0.3");
		} catch (MtaSDkException e) {
			StatHelper.getLogger().error("MTA start failed.");
			StatHelper.getLogger().error(e);
		}

		// 获取屏幕宽度和高度
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The screen size in pixels is kept in static AppConfig fields for use elsewhere.
		AppConfig.screenWidth = displayMetrics.widthPixels;
		AppConfig.screenHeight = displayMetrics.heightPixels;

		// 获取版本
		ApiRequest versionApi = ApiRequests.buildSelectSetting();
		RequestManager.getInstance().request(versionApi.action, versionApi.params,
				new GuidanceVersionListener(this), new GuidanceVersionErrorListener(this), null, null, false);

		locationClient = ((MyApplication) getApplication()).locationClient;

		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(1500);
		rootView.startAnimation(aa);

		// The listener is set after startAnimation; the animation runs on later frames, so its
		// callbacks are still delivered.
		aa.setAnimationListener(new GuidanceAnimationListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// guideView is only created on the first run, hence the null check.
		if (guideView != null) {
			guideView.destoryBitmaps();
		}
	}
}
