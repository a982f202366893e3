package com.gardelor.widget.ijkplayer;

import android.os.Binder;

import com.gardelor.db_bean.DB_OurMv;

/**
 * Passes playback events between the service and the UI. Each event has one listener: setting a
 * new one replaces the old, and null clears it.
 */
public class IjkMusicBinder extends Binder {

	private IjkMusicBinder$OnServiceBinderListener onServiceBinderListener;
	private IjkMusicBinder$OnUpdataButtonStatus onUpdataButtonStatus;
	/** 播放结束的接口 **/
	private IjkMusicBinder$OnPlayCompleteListener onPlayCompleteListener;
	/** 播放暂停的接口 **/
	private IjkMusicBinder$OnPlayPauseListener onPlayPauseListener;
	/** 播放开始的接口 **/
	private IjkMusicBinder$OnPlayStartListener onPlayStartListener;
	/** 播放SeekBar改变时间的接口 **/
	private IjkMusicBinder$OnSeekbarChangeTxtTime onSeekbarChangeTxtTime;
	/** 播放下一首的接口 **/
	private IjkMusicBinder$OnPlayNextListener onNextListener;
	/** 播放上一首的接口 **/
	private IjkMusicBinder$OnPreviousListener onPreviousListener;
	/** 播放准备的接口 **/
	private IjkMusicBinder$OnPrepareListener onPrepareListener;
	/** 播放时的接口 **/
	private IjkMusicBinder$OnPlayingListener onPlayingListener;
	/** 播放模式修改接口 **/
	private IjkMusicBinder$OnModeChangeListener onModeChangeListener;
	/** 播放出错接口 **/
	private IjkMusicBinder$OnPlayErrorListener onPlayErrorListener;
	/** 播放Buffering **/
	private IjkMusicBinder$OnInfoBufferListener onInfoBufferListener;
	/** 写log到界面 **/
	private IjkMusicBinder$OnWriteDebug onWriteDebug;

	/**
	 * Each dispatcher below drops the event silently when no listener is registered.
	 */
	protected void bufferStatus(boolean show) {
		if (null != onInfoBufferListener) {
			onInfoBufferListener.onInfoBuffer(show);
		}
	}

	protected void modeChange(int PlaybackMode) {
		if (null != onModeChangeListener) {
			onModeChangeListener.onModeChange(PlaybackMode);
		}
	}

	/**
	 * This overload goes to the prepare listener, not to the button-status listener.
	 */
	public void onUpdataButtonStatus(DB_OurMv mv) {
		if (null != onPrepareListener) {
			onPrepareListener.onPrepareListener(mv);
		}
	}

	public void onUpdataButtonStatus(boolean show) {
		if (null != onUpdataButtonStatus) {
			onUpdataButtonStatus.onUpdataButtonStatus(show);
		}
	}

	public void onWriteDebug(String msg) {
		if (null != onWriteDebug) {
			onWriteDebug.onWriteDebug(msg);
		}
	}

	protected void playComplete() {
		if (null != onPlayCompleteListener) {
			onPlayCompleteListener.onPlayComplete();
		}
	}

	protected void playError(String msg) {
		if (null != onPlayErrorListener) {
			onPlayErrorListener.onPlayError(msg);
		}
	}

	protected void playNext(DB_OurMv mv) {
		if (null != onNextListener) {
			onNextListener.onNext(mv);
		}
	}

	protected void playPause(DB_OurMv mv) {
		if (null != onPlayPauseListener) {
			onPlayPauseListener.onPause(mv);
		}
	}

	protected void playPrivous(DB_OurMv mv) {
		if (null != onPreviousListener) {
			onPreviousListener.onPrevious(mv);
		}
	}

	protected void playStart(DB_OurMv mv) {
		if (null != onPlayStartListener) {
			onPlayStartListener.onStart(mv);
		}
	}

	/**
	 * The arguments reach onPlay in the same order: nowTime, allTime, allTimePro, progress.
	 */
	protected void playUpdate(String nowPlayTime, String allTime,
			int seekBarProgress, int progressValue) {
		if (null != onPlayingListener) {
			onPlayingListener.onPlay(nowPlayTime, allTime, seekBarProgress,
					progressValue);
		}
	}

	public void prepareComplete(DB_OurMv dbOurMv) {
		if (null != onPrepareListener) {
			onPrepareListener.onPrepareListener(dbOurMv);
		}
	}

	/**
	 * These seek bar calls and setControlCommand all go to the single service listener.
	 */
	public void seekBarChangeTrackingTouch(int progress) {
		if (null != onServiceBinderListener) {
			onServiceBinderListener.seekBarChangeTrackingTouch(progress);
		}
	}

	public void seekBarStartTrackingTouch() {
		if (null != onServiceBinderListener) {
			onServiceBinderListener.seekBarStartTrackingTouch();
		}
	}

	public void seekBarStopTrackingTouch(int progress) {
		if (null != onServiceBinderListener) {
			onServiceBinderListener.seekBarStopTrackingTouch(progress);
		}
	}

	public void seekbarChangeTxtTime(String time) {
		if (null != onSeekbarChangeTxtTime) {
			onSeekbarChangeTxtTime.seekbarChangeTxtTime(time);
		}
	}

	public void setControlCommand(int command) {
		if (null != onServiceBinderListener) {
			onServiceBinderListener.control(command);
		}
	}

	public void setOnInfoBufferListener(IjkMusicBinder$OnInfoBufferListener listener) {
		onInfoBufferListener = listener;
	}

	public void setOnModeChangeListener(IjkMusicBinder$OnModeChangeListener listener) {
		onModeChangeListener = listener;
	}

	public void setOnPlayCompletionListener(IjkMusicBinder$OnPlayCompleteListener listener) {
		onPlayCompleteListener = listener;
	}

	public void setOnPlayErrorListener(IjkMusicBinder$OnPlayErrorListener listener) {
		onPlayErrorListener = listener;
	}

	public void setOnPlayNextListener(IjkMusicBinder$OnPlayNextListener listener) {
		onNextListener = listener;
	}

	public void setOnPlayPauseListener(IjkMusicBinder$OnPlayPauseListener listener) {
		onPlayPauseListener = listener;
	}

	public void setOnPlayPriviousListener(IjkMusicBinder$OnPreviousListener listener) {
		onPreviousListener = listener;
	}

	public void setOnPlayStartListener(IjkMusicBinder$OnPlayStartListener listener) {
		onPlayStartListener = listener;
	}

	public void setOnPlayingListener(IjkMusicBinder$OnPlayingListener listener) {
		onPlayingListener = listener;
	}

	public void setOnPrepareListener(IjkMusicBinder$OnPrepareListener listener) {
		onPrepareListener = listener;
	}

	public void setOnSeekbarChangeTxtTime(IjkMusicBinder$OnSeekbarChangeTxtTime listener) {
		onSeekbarChangeTxtTime = listener;
	}

	/**
	 * Protected, so only this package or a subclass can install the service listener.
	 */
	protected void setOnServiceBinderListener(IjkMusicBinder$OnServiceBinderListener listener) {
		onServiceBinderListener = listener;
	}

	public void setOnUpdataButtonStatus(IjkMusicBinder$OnUpdataButtonStatus listener) {
		onUpdataButtonStatus = listener;
	}

	public void setOnWriteDebug(IjkMusicBinder$OnWriteDebug listener) {
		onWriteDebug = listener;
	}

	/**
	 * Forwards to the prepare listener, as prepareComplete does; debug text goes through
	 * onWriteDebug(String).
	 */
	public void writeDebug(DB_OurMv dbOurMv) {
		if (null != onPrepareListener) {
			onPrepareListener.onPrepareListener(dbOurMv);
		}
	}
}
