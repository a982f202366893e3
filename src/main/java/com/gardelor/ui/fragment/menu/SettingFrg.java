/*
 * Builds the settings screen. initViews looks up eight row views, routes their clicks to onClick
 * and gives the back button a listener that does nothing. onClick switches on the view id to open
 * WebAct pages, launch AboutUsAct or OfficialAct, or send a market view intent for this app's
 * package. The clear-cache row instead shows a ComfirmDil. The dialog is kept in confirmDialog so
 * ClearCacheConfirmListener can dismiss it after clearing.
 */
package com.gardelor.ui.fragment.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.gardelor.ui.activity.WebAct;
import com.gardelor.ui.activity.setting.AboutUsAct;
import com.gardelor.ui.activity.setting.OfficialAct;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.util.ActivityLauncher;
import com.gardelor.widget.ComfirmDil;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;

/**
 * 设置
 * 
 */
public class SettingFrg extends BackHandledFragment implements
		View.OnClickListener {

	private LinearLayout raceRulesItem;
	private LinearLayout questionsItem;
	private LinearLayout upgradeItem;
	private LinearLayout uploadItem;
	private LinearLayout aboutItem;
	private LinearLayout gradeItem;
	private LinearLayout copyrightItem;
	private LinearLayout clearCacheItem;

	private int status = 0;
	/**
	 * Set in onClick and read by ClearCacheConfirmListener to dismiss the dialog after the cache
	 * is cleared.
	 */
	ComfirmDil confirmDialog;

	@Override
	public final void initViews(View view) {
		raceRulesItem = (LinearLayout) view.findViewById(R.id.race_rules);
		questionsItem = (LinearLayout) view.findViewById(R.id.common_questions);
		upgradeItem = (LinearLayout) view.findViewById(R.id.upgrade_rules);
		uploadItem = (LinearLayout) view.findViewById(R.id.uploading);
		aboutItem = (LinearLayout) view.findViewById(R.id.about_us);
		gradeItem = (LinearLayout) view.findViewById(R.id.grade);
		copyrightItem = (LinearLayout) view.findViewById(R.id.copyright);
		clearCacheItem = (LinearLayout) view.findViewById(R.id.clear_cache);

		raceRulesItem.setOnClickListener(this);
		questionsItem.setOnClickListener(this);
		upgradeItem.setOnClickListener(this);
		uploadItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		gradeItem.setOnClickListener(this);
		copyrightItem.setOnClickListener(this);
		clearCacheItem.setOnClickListener(this);

		btnBack.setOnClickListener(new NoOpClickListener(SettingFrg.this));
	}

	@Override
	public final boolean onBackPressed() {
		return false;
	}

	@Override
	public final String getTitle() {
		return "设置";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.frg_setting;
	}

	@Override
	public final void initData() {
	}

	@Override
	public void onClick(View v) {
		// Ids not listed fall through the switch and do nothing.
		switch (v.getId()) {
		// 比赛规则
		case R.id.race_rules:
			WebAct.start(getActivity(), "", "比赛规则");
			break;
		// 常见问题
		case R.id.common_questions:
			WebAct.start(getActivity(),
					"http://app.karaoke.example/webapp/wz.php", "常见问题");
			break;
		// 升级规则
		case R.id.upgrade_rules:
			WebAct.start(getActivity(),
					"http://app.karaoke.example/webapp/shuoming.php", "升级规则");
			break;
		// 上传歌词
		case R.id.uploading:
			String url = "http://www.media.example/app/lyric.html";
			WebAct.start(getActivity(), url, "上传歌词");
			break;
		// 关于我们
		case R.id.about_us:
			ActivityLauncher.launchActivity(getActivity(), AboutUsAct.class, false, null);
			break;
		// 给我们打分
		case R.id.grade:
			// The URI joins the market details scheme with this app's own package name, so the
			// store opens this app's page.
			String appPkg = "market://details?id="
					+ getActivity().getPackageName();
			// If no activity handles the intent, startActivity throws ActivityNotFoundException.
			// The catch then shows a toast, but only while getActivity() is non-null.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(appPkg));
				startActivity(intent);
			} catch (Exception e) {
				if (getActivity() != null) {
					MyToast.makeText(getActivity(), "找不到应用市场,无法对评分");
				}
			}
			break;
		// OfficialAct 版权所有
		case R.id.copyright:
			ActivityLauncher.launchActivity(getActivity(), OfficialAct.class, false, null);
			break;
		// 清除缓存
		case R.id.clear_cache:
			// Each tap builds a fresh dialog and overwrites confirmDialog, so the listener
			// dismisses the dialog shown most recently.
			confirmDialog = new ComfirmDil.Builder()
					.setTitle("确认清除缓存？")
					.setOnClickComfirmDilListener(new ClearCacheConfirmListener(SettingFrg.this))
					.createDialog();
			confirmDialog.show(getFragmentManager(), "");
			break;
		}
	}

}
