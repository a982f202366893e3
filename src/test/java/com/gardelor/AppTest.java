/*
 * Gives the app's Robolectric tests one shared HTTP and FTP backend, plus helpers that drive
 * activities and read back what the backend stored. startBackend runs before every test. It starts
 * BackendServer once per JVM, remembered through a system property, and routes all
 * HttpURLConnection traffic through it by proxy settings. The helpers build activities through
 * build so closeActivities can end them. They pump the main looper with waitFor and idleFor, and
 * call backend actions directly with call and callObject. Account helpers must run in order:
 * newUser registers on the backend, saveLogin writes preferences, and startApp then launches the
 * app from its guidance screen.
 */
package com.gardelor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.GuidanceActivity;
import com.gardelor.ui.activity.MainAct;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started once per test JVM on a
 * free HTTP port (FTP on 21, where the app connects); the app reaches it through the JVM's proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static final String SERVER = "http://server.example:8989/serverJson/";

	/** Activities built by a test; closed after it, so that their timers stop. */
	private static final java.util.List<ActivityController<?>> built = new java.util.ArrayList<>();

	/**
	 * Controllers are ended newest first, the reverse of building, so that a screen opened from
	 * another goes down before its opener; a controller whose activity already finished throws,
	 * which is ignored.
	 */
	@org.junit.After
	public void closeActivities() {
		for (int i = built.size() - 1; i >= 0; i--) {
			try {
				built.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished or destroyed
			}
		}
		built.clear();
	}

	protected static <T extends Activity> T build(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume, so the returned activity is
		// already on screen.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		built.add(c);
		return c.get();
	}

	@Before
	public void startBackend() throws Exception {
		// The property is JVM-wide, so only the first test starts the backend; later tests reuse
		// the port it stored.
		String port = System.getProperty("kshow.backend.port");
		// The FTP server takes port 21 on the first free loopback address.
		for (int host = 1; port == null; host++) {
			// Set before start so the backend binds FTP on this address, and newRecording later
			// connects to the same one.
			System.setProperty("backend.ftp.host", "127.0.0." + host);
			try {
				port = String.valueOf(BackendServer.start(0, 21, null).httpPort());
				System.setProperty("kshow.backend.port", port);
			} catch (java.io.IOException e) {
				if (host == 20) throw e;
			}
		}
		// Set again before every test, so a test that points the proxy at a dead port does not
		// break the next one; every HttpURLConnection, the app's and call's alike, then goes to
		// the local backend whatever host its URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		// The song database is copied to the path the app names.
		new File("/data/data/com.kshow.ui").mkdirs();
	}

	/** The location service stand-in reports this place. */
	protected static void located(String latitude, String longitude) {
		System.setProperty("location.latitude", latitude);
		System.setProperty("location.longitude", longitude);
	}

	/** The location service stand-in reports nothing and the user's place is the app's default again. */
	protected static void nowhere() {
		System.clearProperty("location.latitude");
		System.clearProperty("location.longitude");
		// MyUserInfo is one shared instance that outlives a test, so a place set earlier must be
		// reset here as well as in the properties.
		MyUserInfo.getInstance().setLatitude(1.0);
		MyUserInfo.getInstance().setLongitude(1.0);
	}

	/** Runs the main looper until the condition holds, failing after 20 s. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// The deadline is wall-clock time, because the work waited for often runs on background
		// threads that the looper's clock does not drive.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// Draining the looper first lets results that background threads posted reach the UI
			// before the condition is checked; the 20 ms sleep then gives those threads time to
			// make progress.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	protected static void idleFor(long ms) {
		// Advances the main looper's clock by ms and runs any delayed tasks that fall due, which
		// is how timers and delayed starts get their turn.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	/** Text of the latest toast; the app's own toasts carry it in their lib_toast view. */
	protected static String toast() {
		android.widget.Toast t = ShadowToast.getLatestToast();
		if (t == null) return null;
		// A toast made with plain text has no view, so ShadowToast's recorded text is used.
		if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
		android.widget.TextView v = (android.widget.TextView) t.getView().findViewById(com.kshow.ui.R.id.lib_message);
		return v == null ? ShadowToast.getTextOfLatestToast() : v.getText().toString();
	}

	/** Uploads a small take by FTP and publishes it as the user's recording; returns its mymv_id. */
	protected static String newRecording(JSONObject user, String song) throws Exception {
		// The user id plus nanoTime keeps file names distinct between calls, even for the same
		// user.
		String remote = "rec-" + user.getString("user_id") + "-" + System.nanoTime() + ".m4a";
		org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();
		ftp.connect(System.getProperty("backend.ftp.host"), 21);
		ftp.login("kshow-upload", "upload-pass");
		// Passive mode with a binary type sends the 64 zero bytes unchanged over a data connection
		// that the client opens.
		ftp.enterLocalPassiveMode();
		ftp.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
		if (!ftp.storeFile(remote, new java.io.ByteArrayInputStream(new byte[64]))) fail("FTP upload failed");
		ftp.disconnect();
		// The uploaded file name links the upload to the recording row, and the reply's mymv_id
		// identifies that row.
		return callObject("InsertMymv.action", "jx_user_id", user.getString("user_id"), "remoteFileName", remote,
				"songName", song, "songno", "10001", "singer_nam", "林晓雨").getString("mymv_id");
	}

	/** Calls a backend action directly, as test set-up or to read what the app stored. */
	protected static String call(String action, String... keyValues) throws Exception {
		StringBuilder body = new StringBuilder();
		// keyValues alternates keys and values, so it must hold an even count; an odd count throws
		// when the last value is read. Values are URL-encoded, keys are not.
		for (int i = 0; i < keyValues.length; i += 2) {
			if (body.length() > 0) body.append('&');
			body.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(SERVER + action).openConnection();
		// Writing a body makes HttpURLConnection send a POST; a reply with an error status makes
		// getInputStream throw IOException, which fails the test.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			in.transferTo(b);
			return b.toString("UTF-8");
		}
	}

	protected static JSONObject callObject(String action, String... keyValues) throws Exception {
		return JSON.parseObject(call(action, keyValues));
	}

	/** The SMS code the stand-in issued to a phone number. */
	protected static String smsCode(String mobile) throws Exception {
		// The mobile number goes into the query unencoded; the reply is a JSON object whose code
		// field holds the digits.
		HttpURLConnection c = (HttpURLConnection) new URL("http://server.example:8989/stub/smscode?mobile=" + mobile)
				.openConnection();
		try (InputStream in = c.getInputStream()) {
			return JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getString("code");
		}
	}

	/** Registers a phone user on the stand-in and returns its UserLogin reply. */
	protected static JSONObject newUser(String mobile, String name) throws Exception {
		// The code must be issued before smsCode can read it, and registration must succeed before
		// RegUserLogin returns the blogId that UserLogin needs. Every user gets the same fixed
		// password, which the tests type back.
		call("SendRegSms.action", "phoneno", mobile);
		call("RegUser.action", "mobile", mobile, "password", "123456", "regcode", smsCode(mobile));
		String blogId = callObject("RegUserLogin.action", "mobile", mobile, "password", "123456").getString("blogId");
		JSONObject user = callObject("UserLogin.action", "blogId", blogId, "type", "3", "nickname", name);
		call("UpdateUser.action", "jx_user_id", user.getString("user_id"), "name", name);
		// The name is added to the reply so that saveLogin and the tests can read it like the
		// other fields.
		user.put("name", name);
		return user;
	}

	/** Saves a login as LoginAct does, so that the next start restores it. */
	protected static void saveLogin(JSONObject user) {
		// commit writes synchronously, so an activity started right after this sees the values;
		// isFirstRun false makes GuidanceActivity behave as on a later run.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFirstRun", false)
				.putString("jx_user_id", user.getString("user_id"))
				.putString("nickname", user.getString("name"))
				.putString("type", "3")
				.putString("blog_id", user.getString("blogId"))
				.commit();
	}

	/** Starts the app from its launcher as a later run does and returns the MainAct it opens. */
	protected static MainAct startApp() {
		GuidanceActivity guide = build(GuidanceActivity.class, null);
		// A one-element array lets the lambda hand the captured intent back, since a local
		// variable it uses cannot be reassigned.
		Intent[] next = new Intent[1];
		waitFor("MainAct to open", () -> {
			// Each round moves the looper clock 200 ms, so a delay in GuidanceActivity before it
			// starts MainAct elapses in a few rounds.
			idleFor(200);
			next[0] = shadowOf(guide).getNextStartedActivity();
			return next[0] != null;
		});
		return build(MainAct.class, next[0]);
	}

	/** Starts the activity that the given one opened last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		// getNextStartedActivity consumes the intent, so a second call without a new start returns
		// null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) fail("no activity started from " + from.getClass().getSimpleName());
		if (!intent.getComponent().getClassName().equals(expected.getName()))
			fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
		return build(expected, intent);
	}

	protected static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		if (v == null) fail("no view " + activity.getResources().getResourceEntryName(id));
		v.performClick();
		// Idling after the click runs whatever the click posted to the main thread before the test
		// looks at the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
