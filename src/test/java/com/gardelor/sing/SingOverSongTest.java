/*
 * Sings over downloaded songs and checks the saved takes. An audio-only take is an m4a of the
 * voice over the song's accompaniment channel, and a camera take holds a video and an audio
 * stream. The KTV effect adds a delayed copy of the beep. Feedback, low storage and an empty
 * recording each get their own outcome. Tone checks set the voice's 660 Hz beep against the tones
 * the songs carry on their channels.
 */
package com.gardelor.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.ui.activity.music.MusicMainAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.activity.player.PlayerMvAndCamera;
import com.gardelor.ui.activity.player.PlayerMvAndRecord;
import com.gardelor.ui.activity.sing.SingWithCamera;
import com.kshow.ui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Singing over a downloaded song, audio only or with the camera, mixed with an effect. */
public class SingOverSongTest extends SingBase {

	@Test
	public void singOverADownloadAudioOnly() throws Exception {
		MusicMainAct music = hub("13900050001", "10001", "晚风轻轻", "1");
		String shown = singOver(music, R.id.radio_original);
		assertEquals(SAVED, toast());
		ListView takes = takes(music);
		assertEquals(1, takes.getCount());
		DB_OurMv take = take(takes, 0);
		assertEquals("晚风轻轻", text(takes, 0, R.id.txt_music_name));
		assertEquals(shown, text(takes, 0, R.id.txt_music_length));
		assertEquals("未上传", text(takes, 0, R.id.txt_upstate));
		// mv_type is 0 for an audio take over a song; the camera take below has 1, and an
		// unaccompanied take has 2.
		assertEquals("0", take.mv_type);
		// The take is the voice over the song's accompaniment channel (360 Hz), not its vocal (240 Hz).
		File file = new File(take.ftpurl);
		assertEquals(String.valueOf(file.length()), take.fileSize);
		// The size is shown in MB with one decimal, dividing by 1000 and then 1024. For example,
		// 512000 bytes gives 0.5M, and Locale.ROOT keeps the decimal point.
		assertEquals(String.format(java.util.Locale.ROOT, "%.1fM", file.length() / 1000.0 / 1024), text(takes, 0, R.id.txt_file_size));
		assertTrue(take.ftpurl.endsWith(".m4a"));
		assertTrue(heard(take.ftpurl, 660, 0, 0.2));
		assertTrue(heard(take.ftpurl, 360, 0, 2));
		assertFalse(heard(take.ftpurl, 240, 0, 2));
		// Nothing at 660 Hz between 0.32 and 0.48 s: without an effect the beep does not repeat,
		// in contrast with the KTV test below.
		assertFalse(heard(take.ftpurl, 660, 0.32, 0.16));
		// Tapping the take plays the local file.
		Thread.sleep(850);
		takes.performItemClick(takes.getChildAt(0), 0, 0);
		// getNextStartedActivity removes the intent from the queue, so it is read only once.
		Intent play = shadowOf(music).getNextStartedActivity();
		assertEquals(PlayerMP3Act.class.getName(), play.getComponent().getClassName());
		assertEquals(take.ftpurl, play.getStringExtra("URL"));
	}

	@Test
	public void singWithTheCamera() throws Exception {
		MusicMainAct music = hub("13900050002", "10002", "雨后的街", "2");
		openDownload(music, "录制视频");
		PlayerMvAndCamera sing = follow(music, PlayerMvAndCamera.class);
		surfaces(sing);
		Thread.sleep(850);
		click(sing, R.id.btn_start_record);
		idleFor(5500);
		assertEquals("开始录音", toast());
		idleFor(3000);
		voice();
		// Read before the stop, because the take's timelen must equal what the screen showed at
		// that moment.
		String shown = ((TextView) sing.findViewById(R.id.txt_current_time)).getText().toString();
		Thread.sleep(850);
		click(sing, R.id.btn_start_record);
		choose("完成录制");
		waitFor("the take saved", sing::isFinishing);
		assertEquals(SAVED, toast());
		ListView takes = takes(music);
		assertEquals(1, takes.getCount());
		DB_OurMv take = take(takes, 0);
		assertEquals("雨后的街", take.song_name);
		assertEquals("1", take.mv_type);
		assertEquals(shown, take.timelen);
		// A video of the camera with the voice over the MV's accompaniment channel (390 Hz).
		Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
				"-of", "csv=p=0", take.ftpurl).start();
		// ffprobe prints one codec type per stream, so exactly one video stream followed by one
		// audio stream is required.
		assertEquals("video\naudio\n", new String(probe.getInputStream().readAllBytes()));
		assertTrue(heard(take.ftpurl, 660, 0, 0.2));
		assertTrue(heard(take.ftpurl, 390, 0, 2));
		assertFalse(heard(take.ftpurl, 260, 0, 2));
	}

	@Test
	public void anEffectIsMixedWithTheAccompaniment() throws Exception {
		MusicMainAct music = hub("13900050003", "10001", "晚风轻轻", "1");
		singOver(music, R.id.radio_ktvt);
		assertEquals(SAVED, toast());
		DB_OurMv take = take(takes(music), 0);
		// The KTV echo repeats the beep 0.3 s later, over the accompaniment channel.
		assertTrue(heard(take.ftpurl, 660, 0, 0.2));
		// The window from 0.32 to 0.48 s lies after the 0.2 s beep, so the 660 Hz found there
		// comes from the echo rather than the beep itself.
		assertTrue(heard(take.ftpurl, 660, 0.32, 0.16));
		assertTrue(heard(take.ftpurl, 360, 0, 2));
		assertFalse(heard(take.ftpurl, 240, 0, 2));
		// companyAudioPath must be gone once the mix is saved.
		assertFalse(new File(SingWithCamera.companyAudioPath).exists());
	}

	@Test
	public void feedbackAndRecordingChecks() throws Exception {
		MusicMainAct music = hub("13900050004", "10003", "月光小路", "1");
		openDownload(music, "录制音频");
		PlayerMvAndRecord sing = follow(music, PlayerMvAndRecord.class);
		// The title's "more" menu reports bad lyrics to the server.
		click(sing, R.id.btn_right);
		choose("歌词不准");
		waitFor("the server's thanks", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				"感谢您的反馈，我们将尽快处理") != null);
		// 100 free blocks is too little to record; storage goes back to 50000 before the next try.
		storage(100);
		Thread.sleep(850);
		click(sing, R.id.lay_recording);
		assertEquals("SD卡内存不足", toast());
		storage(50000);
		Thread.sleep(850);
		click(sing, R.id.lay_recording);
		assertEquals("开始录音", toast());
		// No voice() call follows, so no voice file is written for this recording.
		idleFor(3500);
		// The microphone gave nothing: the mix fails and nothing is saved.
		Thread.sleep(850);
		click(sing, R.id.lay_recording);
		choose("完成录制");
		waitFor("the screen closed", sing::isFinishing);
		assertEquals("很遗憾，录音保存失败", toast());
		// takes reloads the list, so the count reflects what is stored after the failure.
		assertEquals(0, takes(music).getCount());
	}
}
