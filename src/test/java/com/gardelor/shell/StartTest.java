/*
 * Exercises app start-up under Robolectric. On a first run the guide pager shows its pages and its
 * Enter button leads to MainAct. A later run with a saved login restores the user and opens
 * MainAct. The guide view can also be built with fewer pages and then freed. The first test
 * decodes one bitmap on the main thread before any screen loads images. It can also write a
 * screenshot of the screen it reached when a system property asks for one.
 */
package com.gardelor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.AppTest;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.GuidanceActivity;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.widget.guidance.GuidanceView;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

public class StartTest extends AppTest {

	@Test
	public void firstRunShowsTheGuideAndEnterOpensMain() throws Exception {
		// Under native graphics the first decode from a file descriptor sets up the graphics runtime's JNI
		// constants, and two image-loader threads doing that at once abort the JVM: the main thread does it first.
		try (FileInputStream in = new FileInputStream("src/main/res/drawable/img_add_photo.png")) {
			BitmapFactory.decodeFileDescriptor(in.getFD());
		}
		GuidanceActivity guide = build(GuidanceActivity.class, null);
		View enter = guide.findViewById(R.id.tv_guidance_enter);
		// findPager walks the decor view tree depth-first and returns the first ViewPager it
		// meets, so the guide is expected to hold just one.
		ViewPager pager = findPager(guide.getWindow().getDecorView());
		assertEquals(3, pager.getAdapter().getCount());
		// Index 2 is the last of the three pages counted above. The wait gives the page change
		// time to make the Enter button visible before it is clicked.
		pager.setCurrentItem(2);
		waitFor("the Enter button", () -> enter.getVisibility() == View.VISIBLE);
		enter.performClick();
		MainAct main = follow(guide, MainAct.class);
		screenshot(main);
	}

	@Test
	public void laterRunRestoresTheLoginAndOpensMain() throws Exception {
		JSONObject user = newUser("13900000101", "start");
		saveLogin(user);
		MainAct main = startApp();
		// The id must match as soon as the app has started, while the name refresh below has to be
		// waited for.
		assertEquals(user.getString("user_id"), MyUserInfo.getInstance().getUser_id());
		// UserLogin's reply refreshed the restored user.
		waitFor("UserLogin reply", () -> "start".equals(MyUserInfo.getInstance().getName()));
		assertTrue(main.findViewById(R.id.btnMenu).isShown());
	}

	@Test
	public void aShorterGuideFreesItsPages() {
		GuidanceView guide = new GuidanceView(RuntimeEnvironment.getApplication());
		// Two images, fewer than the three pages the guide activity shows. The test passes if
		// destoryBitmaps throws nothing for the shorter list.
		guide.init(new Handler(Looper.getMainLooper()), Arrays.asList(R.drawable.startpage1, R.drawable.startpage2));
		guide.destoryBitmaps();
	}

	/**
	 * Depth-first search that returns null when the tree holds no ViewPager. A null result makes
	 * the caller fail with a NullPointerException.
	 */
	private static ViewPager findPager(View v) {
		if (v instanceof ViewPager) return (ViewPager) v;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				ViewPager p = findPager(g.getChildAt(i));
				if (p != null) return p;
			}
		}
		return null;
	}

	/**
	 * With -Dscreenshot=FILE, saves a PNG of the screen the start reached; the picture needs
	 * -Drobolectric.graphicsMode=NATIVE.
	 */
	private static void screenshot(MainAct main) throws Exception {
		String file = System.getProperty("screenshot");
		if (file == null) return;
		View root = main.getWindow().getDecorView();
		// The bitmap takes its size from the laid-out decor view; createBitmap throws on a zero
		// width or height, so the screen must have been laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality value 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
