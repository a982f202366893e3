package com.gardelor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.WebAct;
import com.gardelor.ui.activity.setting.AboutUsAct;
import com.gardelor.ui.activity.setting.OfficialAct;
import com.gardelor.widget.ComfirmDil;
import com.gardelor.widget.DownloadDil;
import com.gardelor.widget.InputDil;
import com.kshow.ui.R;

import org.junit.Test;

import java.io.File;

public class SettingsTest extends ShellTest {

	@Test
	public void itemsOpenTheirPagesAndClearCacheAsksFirst() throws Exception {
		saveLogin(newUser("13900010021", "setter"));
		MainAct main = startApp();
		File cache = new File(main.getCacheDir(), "ACache");
		// The cache must hold files first; otherwise the final empty check would prove nothing.
		waitFor("cached replies", () -> cache.list() != null && cache.list().length > 0);
		click(main, R.id.btnMenu);
		click(main, R.id.laySetting);

		// Help pages open in WebAct, titled by the item.
		Object[][] pages = {{R.id.common_questions, "http://app.karaoke.example/webapp/wz.php", "常见问题"},
				{R.id.upgrade_rules, "http://app.karaoke.example/webapp/shuoming.php", "升级规则"},
				{R.id.uploading, "http://www.media.example/app/lyric.html", "上传歌词"}};
		// Each row holds the item's view id, the URL the web view must load, and the expected
		// title.
		for (Object[] page : pages) {
			click(main, (Integer) page[0]);
			WebAct web = follow(main, WebAct.class);
			assertEquals(page[1], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
			assertEquals(page[2], text(web.getWindow().getDecorView(), R.id.txt_title));
		}
		click(main, R.id.about_us);
		assertEquals("关于我们", text(follow(main, AboutUsAct.class).getWindow().getDecorView(), R.id.txt_title));
		click(main, R.id.copyright);
		assertEquals("版权说明", text(follow(main, OfficialAct.class).getWindow().getDecorView(), R.id.txt_title));

		// Rating opens the market page of this app; without a market a toast says so.
		click(main, R.id.grade);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
		// From here Robolectric reports intents no activity can handle as unresolvable, so the
		// second tap takes the no-market path and shows the toast.
		shadowOf(main.getApplication()).checkActivities(true);
		click(main, R.id.grade);
		assertEquals("找不到应用市场,无法对评分", toast());

		// Clearing the reply cache asks first: cancel keeps it, confirm empties it and says so.
		click(main, R.id.clear_cache);
		ComfirmDil confirm = dialog(main);
		assertEquals("确认清除缓存？", text(confirm.getView(), R.id.txt_dialog_msg));
		confirm.getView().findViewById(R.id.btn_dialog_cancel).performClick();
		// A full second of idling gives any clearing time to happen, so the non-empty check shows
		// cancel really kept the files.
		idleFor(1000);
		assertTrue(cache.list().length > 0);
		click(main, R.id.clear_cache);
		dialog(main).getView().findViewById(R.id.btn_dialog_confirm).performClick();
		idleFor(600);
		assertEquals("缓存清除成功", toast());
		assertEquals(0, cache.list().length);
	}

	@Test
	public void openDialogsOutliveARotation() throws Exception {
		saveLogin(newUser("13900010022", "turner"));
		MainAct main = startApp();
		click(main, R.id.btnMenu);
		click(main, R.id.laySetting);
		click(main, R.id.clear_cache);
		// The app's other dialogs, as the upload and the report screens build them.
		new DownloadDil.Builder().setTitle("正在上传文件").createDil().show(main.getSupportFragmentManager(), "upload");
		// Shown with an empty tag, as the report screen shows it.
		new InputDil.Builder().setTitle("其他原因").createDialog().show(main.getSupportFragmentManager(), "");
		idleFor(100);
		// No assertions follow; the test fails only if recreating with these dialogs open throws.
		main.recreate();
		idleFor(100);
	}

	private static ComfirmDil dialog(MainAct main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof ComfirmDil && f.isAdded()) return (ComfirmDil) f;
		throw new AssertionError("no confirm dialog");
	}
}
