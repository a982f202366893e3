/*
 * Polls a media player every 50 ms and pushes its current position to a lyrics view. The Timer
 * thread only posts a message; the Handler, bound to the Looper of the thread that created this
 * object, reads the position and calls seekTrcToTime on that thread.
 */
package com.gardelor.widget.lyrics.trc;

import android.os.Handler;
import android.os.Message;

import com.media.player.MediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class TRCRefreshTask extends Timer {

	private TimerTask mTask;

	public static final int REFRESH_INTERVAL = 50;

	MediaPlayer mMediaPlayer;
	ITrcView mTrcView;

	public TRCRefreshTask(MediaPlayer player, ITrcView v) {
		this.mMediaPlayer = player;
		this.mTrcView = v;
	}

	public void startTask() {
		// A second start is ignored while mTask exists, and nothing is scheduled unless both a
		// view and a player are set.
		if (mTask == null && mTrcView != null && mMediaPlayer != null) {
			mTask = new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			};
			try {
				schedule(mTask, 0, REFRESH_INTERVAL);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void stopTask() {
		if (mTask != null) {
			handler.removeMessages(0);
			cancel();
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			long time = mMediaPlayer.getCurrentPosition();
			mTrcView.seekTrcToTime(time);		
		}
	};

}
