/*
 * Gives the singing tests their shared steps. Before each test it sets the free storage and a
 * media player that reports a 30000 ms song for any source. It starts the app, downloads a song,
 * drives the record screens through taps and dialog choices, and reads the saved takes back from
 * the local list. Audio is made and checked with an external ffmpeg binary: voice() writes the
 * file the recorder expects, and heard() measures the level of one tone in a time window. The
 * recording helpers run in the order open, start, voice, stop, finish.
 */
package com.gardelor.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelor.AppTest;
import com.gardelor.database.SingerDao;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.Table_Original;
import com.gardelor.download.DownloadInfo;
import com.gardelor.download.DownloadManager;
import com.gardelor.download.DownloadService;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.ui.activity.player.PlayerMvAndRecord;
import com.gardelor.ui.activity.player.RecordAct;
import com.gardelor.ui.activity.sing.SingWithCamera;
import com.gardelor.ui.adapter.MusicListAdapter;
import com.gardelor.ui.fragment.music.AlreadyMusicFrg;
import com.gardelor.ui.fragment.music.NativeMusicFrg;
import com.gardelor.util.AppConfig;
import com.kshow.ui.R;
import com.lidroid.xutils.http.HttpHandler;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Singing screens with the phone's devices played by the test: free storage, a media player that
 * knows the song, the preview surface, and the microphone (the test writes the voice file the
 * recorder would have written: a 0.2 s beep at 660 Hz).
 */
@Config(shadows = RealSleepClock.class)
public abstract class SingBase extends AppTest {

	/**
	 * The toast text shown after a take is saved, which tests compare with toast().
	 */
	static final String SAVED = "录制成功，请到“本地录音”中浏览；点击“上传->发布到享唱”即可上传参加当期的比赛";

	@Before
	public void devices() {
		storage(50000);
		// Every data source gets a 30000 ms duration and a 0 ms preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30000, 0));
		// recordDir must exist before a take is written into it; mkdirs leaves an existing
		// directory as it is.
		new File(AppConfig.recordDir).mkdirs();
	}

	/** Free blocks of 4 KB on the phone's storage. */
	static void storage(int freeBlocks) {
		// Registers 100000 total blocks, with freeBlocks both free and available. For example,
		// storage(100) is refused by the recording screen as too little, while 50000 lets
		// recording start.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, freeBlocks, freeBlocks);
	}

	/**
	 * Starts the app (logged in as a new user unless mobile is null), downloads the song given
	 * (songNo, name, types) and opens the song hub.
	 */
	static MusicMainAct hub(String mobile, String... song) throws Exception {
		// Given a mobile, a new user is saved as logged in and named sing plus the mobile from
		// index 7 on. Given null, only isFirstRun is cleared, so the app starts as a returning
		// install with nobody logged in.
		if (mobile != null)
			saveLogin(newUser(mobile, "sing" + mobile.substring(7)));
		else
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putBoolean("isFirstRun", false).commit();
		MainAct main = startApp();
		// The song array must then hold songNo, name and types in that order; fewer than three
		// values throws ArrayIndexOutOfBoundsException.
		if (song.length > 0)
			download(main, song[0], song[1], song[2]);
		click(main, R.id.btnSong);
		return follow(main, MusicMainAct.class);
	}

	/** Downloads a song through the app's download manager, as 下载 in the song lists does. */
	static void download(Activity act, String songNo, String name, String types) {
		Table_Original song = new Table_Original();
		song.songno = songNo;
		song.name = name;
		song.singer_name = "林晓雨";
		song.types = types;
		DownloadManager m = DownloadService.getDownloadManager(act.getApplicationContext());
		m.addNewDownload(act, m, song, new SingerDao(act), new MusicListAdapter(act));
		// Scans every entry because the manager may hold other downloads; only a SUCCESS state for
		// this song number ends the wait.
		waitFor("download of " + songNo, () -> {
			for (int i = 0; i < m.getDownloadInfoListCount(); i++) {
				DownloadInfo d = m.getDownloadInfo(i);
				if (songNo.equals(d.getSongNo()) && d.getState() == HttpHandler.State.SUCCESS) return true;
			}
			return false;
		});
	}

	/** Taps the one downloaded song and picks an entry of its dialog. */
	static void openDownload(MusicMainAct music, String item) throws Exception {
		ListView list = list(music, AlreadyMusicFrg.class);
		// Exactly one listed download is required, because the tap below always takes row 0.
		waitFor("the download listed", () -> list.getCount() == 1);
		Thread.sleep(850);
		list.performItemClick(list.getChildAt(0), 0, 0);
		choose(item);
	}

	/** 录制音频 over the downloaded song with the effect chosen; returns the time the screen showed. */
	static String singOver(MusicMainAct music, int effect) throws Exception {
		openDownload(music, "录制音频");
		PlayerMvAndRecord sing = follow(music, PlayerMvAndRecord.class);
		Thread.sleep(850);
		// The first tap on lay_recording starts recording; the second tap below stops it and opens
		// the dialog with 完成录制.
		click(sing, R.id.lay_recording);
		assertEquals("开始录音", toast());
		idleFor(3500);
		// The voice file is written while recording runs and before the stop, taking the place of
		// what the recorder would have captured.
		voice();
		// effect is a radio button id such as R.id.radio_original or R.id.radio_ktvt, chosen
		// before the stop.
		click(sing, effect);
		Thread.sleep(850);
		click(sing, R.id.lay_recording);
		choose("完成录制");
		waitFor("the take saved", sing::isFinishing);
		// Read after the screen finished, so it is the last time the screen showed for the take.
		return ((TextView) sing.findViewById(R.id.txt_current_time)).getText().toString();
	}

	/**
	 * 清唱 from the hub's shortcut in MV模式 (microphone only), saved under the name given; returns
	 * the time the screen showed.
	 */
	static String singAlone(MusicMainAct music, String name) throws Exception {
		// rad_accompany switches the hub to the tab whose bnt_chorus shortcut opens RecordAct.
		click(music, R.id.rad_accompany);
		Thread.sleep(850);
		click(music, R.id.bnt_chorus);
		RecordAct rec = follow(music, RecordAct.class);
		Thread.sleep(850);
		click(rec, R.id.lay_recording);
		idleFor(5500);
		voice();
		TextView time = rec.findViewById(R.id.txt_current_time);
		// Each pass idles 100 ms so the timer can tick, and the wait ends once the clock has left
		// 00:00.
		waitFor("a second sung", () -> {
			idleFor(100);
			return !"00:00".equals(time.getText().toString());
		});
		// Captured before the stop, because tests compare it with the length the takes list shows.
		String shown = time.getText().toString();
		Thread.sleep(850);
		click(rec, R.id.lay_recording);
		choose("完成录制");
		idleFor(1000);
		View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The save dialog must carry the 歌曲名 label before its name field is filled.
		assertNotNull(find(input, "歌曲名"));
		((EditText) input.findViewById(R.id.edit_content)).setText(name);
		input.findViewById(R.id.btn_dialog_confirm).performClick();
		waitFor("the take saved", rec::isFinishing);
		return shown;
	}

	/** The window system creates the camera preview surface. */
	static void surfaces(Activity act) {
		// Robolectric does not create surfaces itself, so every registered callback is told of a
		// created surface and then of a 720 by 720 size, in that order.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(
				(SurfaceView) act.findViewById(R.id.cameraOnTexture_surfaceView)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, 0, 720, 720);
		}
	}

	/** The local-takes tab's list, pulled down to reload what is stored. */
	static ListView takes(MusicMainAct music) {
		click(music, R.id.rad_locality_song);
		((NativeMusicFrg) fragment(music, NativeMusicFrg.class)).pullView.headerRefreshing();
		return list(music, NativeMusicFrg.class);
	}

	static Fragment fragment(MusicMainAct music, Class<?> frg) {
		// Returns the first attached fragment of that class; when none matches, the test fails
		// with an AssertionError that names the class.
		for (Fragment f : music.getSupportFragmentManager().getFragments())
			if (frg.isInstance(f)) return f;
		throw new AssertionError("no " + frg.getSimpleName());
	}

	static ListView list(MusicMainAct music, Class<?> frg) {
		ListView l = fragment(music, frg).getView().findViewById(R.id.list_view);
		// Measuring and laying out at 1000 by 2000 px makes the ListView create its child rows,
		// which getChildAt and performItemClick need.
		l.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		l.layout(0, 0, 1000, 2000);
		return l;
	}


	static DB_OurMv take(ListView takes, int i) {
		// The cast fails if the list holds anything other than a DB_OurMv at that position.
		return (DB_OurMv) takes.getItemAtPosition(i);
	}

	static String text(ListView takes, int i, int id) {
		// Reads a child view, so it works only for rows laid out by list(); i counts visible
		// children.
		return ((TextView) takes.getChildAt(i).findViewById(id)).getText().toString();
	}

	/** Taps the entry with this text in the dialog shown last. */
	static void choose(String text) {
		View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		assertNotNull("no " + text, v);
		v.performClick();
		// Idling the main looper runs whatever the click posted before the next step looks at the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View find(View v, String text) {
		// Depth-first match on the exact full text of a TextView; returns null when nothing
		// matches.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}

	/** Plays the microphone: the AAC file the recorder writes, here a 0.2 s beep at 660 Hz. */
	static void voice() throws Exception {
		// Once tempPath is set, the file is written at that path, and -y lets ffmpeg overwrite
		// anything already there.
		waitFor("the recorder prepared", () -> SingWithCamera.tempPath != null);
		String path = SingWithCamera.tempPath;
		// lavfi makes a 3 s sine at 660 Hz, and the volume filter silences it from 0.2 s on,
		// leaving a 0.2 s beep followed by silence. The result is encoded as mono AAC in an MP4
		// container, and ffmpeg must exit with 0.
		assertEquals(0, ffmpeg("-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=660:duration=3", "-af",
				"volume=0:enable='gte(t,0.2)'", "-ac", "1", "-c:a", "aac", "-f", "mp4", path).waitFor());
	}

	/** Whether a tone of hz sounds in the file between from and from + len seconds. */
	static boolean heard(String file, int hz, double from, double len) throws Exception {
		// Two identical 10 Hz-wide bandpass filters in a row narrow the band around hz before
		// volumedetect measures it.
		String band = "bandpass=f=" + hz + ":width_type=h:w=10,";
		// -ss and -t before -i cut the input to the window, and the output goes to the null muxer
		// because only the log is read.
		Process p = ffmpeg("-ss", "" + from, "-t", "" + len, "-i", file, "-af", band + band + "volumedetect",
				"-f", "null", "-");
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		Matcher m = Pattern.compile("mean_volume: (\\S+) dB").matcher(out);
		// A mean volume above -50 dB counts as heard: for example, -35.2 passes and -91.0 does
		// not. A missing mean_volume line also counts as not heard.
		return m.find() && Double.parseDouble(m.group(1)) > -50;
	}

	static Process ffmpeg(String... args) throws Exception {
		// Prepends the fixed binary path and -hide_banner. stderr is merged into stdout for
		// heard() to read, and each caller waits for the process itself.
		String[] cmd = new String[args.length + 2];
		cmd[0] = "/usr/bin/ffmpeg";
		cmd[1] = "-hide_banner";
		System.arraycopy(args, 0, cmd, 2, args.length);
		return new ProcessBuilder(cmd).redirectErrorStream(true).start();
	}
}
