/*
 * Shared steps for the personal-centre tests, built on AppTest. The helpers log in and wait until
 * the login reply has been applied, open screens from the "me" tab, and create extra users and
 * album photos straight through the server. They also press dialog buttons, switch the network,
 * and perform the pull up that loads a list's next page. All helpers are static, and where a click
 * or touch posts work, they idle the main looper.
 */
package com.gardelor.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.AppTest;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.util.FileUploadTask;
import com.gardelor.util.UploadCallback;
import com.kshow.ui.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers for the personal-centre jobs: log in, open a button of the "me" menu, pull a list, pick a photo. */
// Legacy bitmaps still carry real pixels; native graphics decoding on the image loader's threads
// can stall the JVM here, and its BitmapFactory.decodeFile needs java.io opened to Robolectric.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public abstract class UserAreaTest extends AppTest {

	/** Saves a user's login, starts the app and waits for the restored login. */
	protected static MainAct loginAndStart(JSONObject user) {
		saveLogin(user);
		MyUserInfo.getInstance().setMoney(null); // the reply sets it; the saved login does not
		MainAct main = startApp();
		// The name alone could already match the saved login; a non-null money proves the reply
		// itself has been applied.
		waitFor("UserLogin reply", () -> user.getString("name").equals(MyUserInfo.getInstance().getName())
				&& MyUserInfo.getInstance().getMoney() != null);
		return main;
	}

	/** Opens the personal centre ("me") and taps one of its buttons. */
	protected static <T extends Activity> T openFromMe(MainAct main, int button, Class<T> expected) {
		// Tapping the tab first makes sure its buttons are showing, even when a test opens a
		// second screen from the same main.
		click(main, R.id.btnMy);
		click(main, button);
		return follow(main, expected);
	}

	/** A third-party user made with one call (for crowds of fans). */
	protected static String quickUser(String blogId) throws Exception {
		// Type "1" logs in a third-party account by blog id and nickname; callers pass a blog id
		// unique to their test user, so each call yields a distinct user.
		return callObject("UserLogin.action", "blogId", blogId, "type", "1", "nickname", blogId).getString("user_id");
	}

	/** Adds an album photo for a user through the app's uploader. */
	protected static void addPhoto(String userId, int color) throws Exception {
		// A one-slot array lets the callback, which runs later, set a flag that the waitFor below
		// reads.
		boolean[] done = new boolean[1];
		Map<String, String> params = new HashMap<>();
		params.put("jx_user_id", userId);
		params.put("photoId", "");
		File f = photoFile(20, 20, color);
		FileUploadTask.upload(RuntimeEnvironment.getApplication(), "InsertMyPhotos.action", params, new UploadCallback() {
			public void onSuccess() {
				done[0] = true;
			}

			public void onFailure() {
				fail("photo upload failed");
			}
		}, f.getPath(), "file", Files.readAllBytes(f.toPath()));
		waitFor("the photo upload", () -> done[0]);
	}

	protected static void clickInDialog(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		View v = d.findViewById(id);
		// Fails with the missing id in the message, not with a NullPointerException from
		// performClick.
		if (v == null) fail("no view " + id + " in the dialog");
		v.performClick();
		// Runs what the click posted, such as closing the dialog, before the caller checks
		// anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Switches the phone's network on or off. */
	protected static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as offline; on installs a connected wifi network.
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Drags the list up past its end, as a user asks for the next page. */
	protected static void pullUp(ListView list) {
		// Scrolls to the last row first, because a pull up only asks for more when the list is at
		// its end.
		list.setSelection(list.getCount() - 1);
		idleFor(100);
		// The drag goes to the list's parent, which handles the pull gesture.
		View pull = (View) list.getParent();
		int[] xy = new int[2];
		pull.getLocationOnScreen(xy);
		// The touch starts centred across the parent, 10 px above its bottom edge.
		float x = xy[0] + pull.getWidth() / 2f, y = xy[1] + pull.getHeight() - 10;
		long t = SystemClock.uptimeMillis();
		pull.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves of 40 px each, 10 ms apart, lift the finger 400 px above the start. The up
		// event lands at that same point at 120 ms.
		for (int i = 1; i <= 10; i++)
			pull.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		pull.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
		// Lets the release and the page request it triggers be posted before the caller starts
		// waiting.
		idleFor(100);
	}

	/** A solid-colour PNG file, as a picked photo. */
	protected static File photoFile(int width, int height, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		// nanoTime keeps each picked file's name unique in the cache directory.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// PNG is lossless, so the quality 100 is ignored and every pixel keeps the exact
			// colour.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	@SuppressWarnings("unchecked")
	protected static <T extends View> List<T> viewsOf(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) found.add((T) root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(viewsOf(((ViewGroup) root).getChildAt(i), type));
		return found;
	}
}
