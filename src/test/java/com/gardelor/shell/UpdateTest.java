/*
 * Tests the update offer. When the server's version is newer than the installed one, MainAct shows
 * a dialog with both versions and the remark. Confirming downloads the package with progress and
 * hands it to the installer. Version comparison ranks 1.10 above 1.9. A download URL the server
 * does not hold closes the progress dialog and shows the failure toast. Tests that overwrite
 * AppConfig's static appVersion or appDownloadUrl restore them in finally, because those statics
 * outlive a single test.
 */
package com.gardelor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.ui.activity.GuidanceActivity;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.appliction.UpdateManager;
import com.gardelor.util.AppConfig;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class UpdateTest extends ShellTest {

	@Test
	public void newerServerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
		saveLogin(newUser("13900010041", "updater"));
		// Start as startApp does, but let SelectSetting's reply arrive before MainAct opens.
		AppConfig.appVersion = "";
		GuidanceActivity guide = build(GuidanceActivity.class, null);
		Intent[] next = new Intent[1];
		// Each pass idles 200 ms and keeps the first activity the guide starts. The wait ends once
		// that intent exists and appVersion is non-empty again after being cleared above. The
		// intent is held in an array so the lambda can assign it.
		waitFor("the settings and MainAct", () -> {
			idleFor(200);
			if (next[0] == null) next[0] = shadowOf(guide).getNextStartedActivity();
			return next[0] != null && !AppConfig.appVersion.isEmpty();
		});
		// MainAct is built from the captured intent only now, so its version check already sees
		// the loaded settings.
		MainAct main = build(MainAct.class, next[0]);

		// The expected version and remark are read from the server rather than written into the
		// test.
		JSONObject setting = callObject("SelectSetting.action", "jx_user_id", "");
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertEquals("最新版本:" + setting.getString("version"), text(offer.getWindow().getDecorView(), R.id.txt_new_version));
		assertEquals("当前版本：1.0", text(offer.getWindow().getDecorView(), R.id.txt_current_vsersion));
		assertEquals(setting.getString("versionRemark"), text(offer.getWindow().getDecorView(), R.id.txt_content));

		// Without an SD card Update only says so; with one it downloads the package with
		// progress, then hands it to the installer. MainAct's check runs again for the second try.
		offer.findViewById(R.id.btn_sure).performClick();
		waitFor("the SD card toast", () -> "无法下载安装文件，请检查SD卡是否挂载".equals(toast()));
		// The second offer is a new dialog, so getLatestDialog is asked again below instead of
		// reusing offer.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppConfig.loadServerConfig(main);
		idleFor(10);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		// Idling the main looper runs what the click posted, so the progress dialog is showing
		// when it is looked up.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View progress = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("正在下载新版本", text(progress, R.id.txt_dil_title));
		ProgressBar bar = (ProgressBar) progress.findViewById(R.id.update_progress);
		Intent[] install = new Intent[1];
		// The assignment inside the condition keeps the first started activity, which must be the
		// installer's intent.
		waitFor("the installer", () -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		// The file name carries the server's version; for example, version 2.0 gives
		// KShowApp_2.0.apk.
		assertEquals("KShowApp_" + setting.getString("version") + ".apk", apk.getName());
		byte[] served;
		try (InputStream in = new URL(setting.getString("app_download_url")).openStream()) {
			served = in.readAllBytes();
		}
		// Comparing the byte count with the served file shows that the download completed rather
		// than stopping part-way.
		assertEquals(served.length, apk.length());
		assertEquals(100, bar.getProgress());
		assertTrue(text(progress, R.id.update_progress_text1).endsWith("MB"));
		// After handing over the package the app kills its own process, and ShadowProcess records
		// the kill instead of ending the JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void aTenthMinorVersionIsNewerThanTheNinth() throws Exception {
		saveLogin(newUser("13900010042", "updater2"));
		MainAct main = startApp();
		// Sets the installed versionName through the shadow package manager, so 1.10 is served
		// against 1.9 installed. A plain string comparison would rank 1.9 higher, because '9'
		// sorts after '1'.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "1.9";
		String served = AppConfig.appVersion;
		AppConfig.appVersion = "1.10";
		try {
			// A fresh UpdateManager runs the check directly against the versions set above.
			new UpdateManager().init(main);
			idleFor(10);
			Dialog offer = ShadowDialog.getLatestDialog();
			assertNotNull(offer);
			assertEquals("最新版本:1.10", text(offer.getWindow().getDecorView(), R.id.txt_new_version));
			assertEquals("当前版本：1.9", text(offer.getWindow().getDecorView(), R.id.txt_current_vsersion));
		} finally {
			AppConfig.appVersion = served;
		}
	}

	@Test
	public void aFailedDownloadClosesTheProgressAndSaysSo() throws Exception {
		saveLogin(newUser("13900010043", "updater3"));
		MainAct main = startApp();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String served = AppConfig.appVersion, url = AppConfig.appDownloadUrl;
		// The server names a package it does not hold.
		AppConfig.appVersion = "9.1";
		// Appending .gone to the real download URL names a file the server lacks, while version
		// 9.1 is set so that the offer appears.
		AppConfig.appDownloadUrl = callObject("SelectSetting.action", "jx_user_id", "").getString("app_download_url") + ".gone";
		try {
			new UpdateManager().init(main);
			idleFor(10);
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Dialog progress = ShadowDialog.getLatestDialog();
			assertEquals("正在下载新版本", text(progress.getWindow().getDecorView(), R.id.txt_dil_title));
			waitFor("the failure toast", () -> "无法下载安装文件，请检查SD卡是否挂载".equals(toast()));
			// The progress dialog was captured before the failure, so this checks that this same
			// dialog was dismissed.
			assertFalse(progress.isShowing());
		} finally {
			AppConfig.appVersion = served;
			AppConfig.appDownloadUrl = url;
		}
	}
}
