/*
 * Relays calls between a playback side and a UI side, holding at most one listener per playback
 * event plus one control listener for the opposite direction. Each dispatch method checks its
 * listener for null and calls it directly. An event with no listener registered is therefore
 * dropped, and the callback runs on whichever thread made the dispatch call. The control
 * listener's setter is protected, so only this package or a subclass can attach it. The event
 * setters and the command and seek-bar methods are public.
 */
package com.gardelor.widget.ijkplayer;

import android.os.Binder;

import com.gardelor.db_bean.DB_OurMv;

public class IjkMusicBinder extends Binder {

	/**
	 * Receives everything sent from the UI toward playback: commands from setControlCommand and
	 * the three seek-bar touch calls. While it is null those calls do nothing.
	 */
	private OnServiceBinderListener onServiceBinderListener;
	/**
	 * Reached only by the boolean overload of onUpdataButtonStatus.
	 */
	private OnUpdataButtonStatus onUpdataButtonStatus;
	/** 播放结束的接口 **/
	private OnPlayCompleteListener onPlayCompleteListener;
	/** 播放暂停的接口 **/
	private OnPlayPauseListener onPlayPauseListener;
	/** 播放开始的接口 **/
	private OnPlayStartListener onPlayStartListener;
	/** 播放SeekBar改变时间的接口 **/
	private OnSeekbarChangeTxtTime onSeekbarChangeTxtTime;
	/** 播放下一首的接口 **/
	private OnPlayNextListener onNextListener;
	/** 播放上一首的接口 **/
	private OnPreviousListener onPreviousListener;
	/** 播放准备的接口 **/
	private OnPrepareListener onPrepareListener;
	/** 播放时的接口 **/
	private OnPlayingListener onPlayingListener;
	/** 播放模式修改接口 **/
	private OnModeChangeListener onModeChangeListener;
	/** 播放出错接口 **/
	private OnPlayErrorListener onPlayErrorListener;
	/** 播放Buffering **/
	private OnInfoBufferListener onInfoBufferListener;
	/** 写log到界面 **/
	private OnWriteDebug onWriteDebug;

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
	 * This overload takes a DB_OurMv and goes to the prepare listener rather than to
	 * onUpdataButtonStatus, so the argument's type decides the target.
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
	 * Arguments are forwarded by position. seekBarProgress arrives as the listener's third
	 * parameter, named allTimePro, and progressValue arrives as the fourth.
	 */
	protected void playUpdate(String nowPlayTime, String allTime,
			int seekBarProgress, int progressValue) {
		if (null != onPlayingListener) {
			onPlayingListener.onPlay(nowPlayTime, allTime, seekBarProgress,
					progressValue);
		}
	}

	/**
	 * prepareComplete, writeDebug and the DB_OurMv overload of onUpdataButtonStatus all reach this
	 * same prepare listener.
	 */
	public void prepareComplete(DB_OurMv dbOurMv) {
		if (null != onPrepareListener) {
			onPrepareListener.onPrepareListener(dbOurMv);
		}
	}

	/**
	 * Each of the three seek-bar methods forwards to the method of the same name on the control
	 * listener, passing any progress value unchanged.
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

	/**
	 * The int command is passed through unchanged, and nothing here checks its value.
	 */
	public void setControlCommand(int command) {
		if (null != onServiceBinderListener) {
			onServiceBinderListener.control(command);
		}
	}

	/**
	 * Each setter replaces any earlier listener for its event, so only the last one registered is
	 * called. Passing null switches that event off.
	 */
	public void setOnInfoBufferListener(OnInfoBufferListener listener) {
		onInfoBufferListener = listener;
	}

	public void setOnModeChangeListener(OnModeChangeListener listener) {
		onModeChangeListener = listener;
	}

	public void setOnPlayCompletionListener(OnPlayCompleteListener listener) {
		onPlayCompleteListener = listener;
	}

	public void setOnPlayErrorListener(OnPlayErrorListener listener) {
		onPlayErrorListener = listener;
	}

	public void setOnPlayNextListener(OnPlayNextListener listener) {
		onNextListener = listener;
	}

	public void setOnPlayPauseListener(OnPlayPauseListener listener) {
		onPlayPauseListener = listener;
	}

	public void setOnPlayPriviousListener(OnPreviousListener listener) {
		onPreviousListener = listener;
	}

	public void setOnPlayStartListener(OnPlayStartListener listener) {
		onPlayStartListener = listener;
	}

	public void setOnPlayingListener(OnPlayingListener listener) {
		onPlayingListener = listener;
	}

	public void setOnPrepareListener(OnPrepareListener listener) {
		onPrepareListener = listener;
	}

	public void setOnSeekbarChangeTxtTime(OnSeekbarChangeTxtTime listener) {
		onSeekbarChangeTxtTime = listener;
	}

	protected void setOnServiceBinderListener(OnServiceBinderListener listener) {
		onServiceBinderListener = listener;
	}

	public void setOnUpdataButtonStatus(OnUpdataButtonStatus listener) {
		onUpdataButtonStatus = listener;
	}

	public void setOnWriteDebug(OnWriteDebug listener) {
		onWriteDebug = listener;
	}

	public void writeDebug(DB_OurMv dbOurMv) {
		if (null != onPrepareListener) {
			onPrepareListener.onPrepareListener(dbOurMv);
		}
	}

	/**
	 * 播放服务控制按钮
	 **/
	public interface OnServiceBinderListener {
		/** 控制播放状态 **/
		void control(int controlCommand);

		/** SeekBar开始改变 **/
		void seekBarChangeTrackingTouch(int seekBarProgress);

		void seekBarStartTrackingTouch();

		void seekBarStopTrackingTouch(int seekBarProgress);
	}

	/**
	 * 更新按钮状态
	 **/
	public interface OnUpdataButtonStatus {
		void onUpdataButtonStatus(boolean playing);
	}

	/**
	 * 播放完成
	 **/
	public interface OnPlayCompleteListener {
		void onPlayComplete();
	}

	/**
	 * 播放暂停
	 **/
	public interface OnPlayPauseListener {
		void onPause(DB_OurMv mv);

	}

	/**
	 * 播放开始
	 **/
	public interface OnPlayStartListener {
		void onStart(DB_OurMv mv);
	}

	/**
	 * 播SeekBar改变时间
	 **/
	public interface OnSeekbarChangeTxtTime {
		/** 参数为时间文本 **/
		void seekbarChangeTxtTime(String time);
	}

	/**
	 * 播下一首
	 **/
	public interface OnPlayNextListener {

		void onNext(DB_OurMv object);

	}

	/**
	 * 播上一首
	 **/
	public interface OnPreviousListener {

		void onPrevious(DB_OurMv object);

	}

	/**
	 * 播准备
	 **/
	public interface OnPrepareListener {
		void onPrepareListener(DB_OurMv mv);
	}

	/**
	 * 播放中接口
	 **/
	public interface OnPlayingListener {
		void onPlay(String nowTime, String allTime, int allTimePro, int progress);
	}

	/**
	 * 播放模式修改接口
	 **/
	public interface OnModeChangeListener {
		/**
		 * Receives the raw int given to modeChange, with no range check on the way.
		 */
		void onModeChange(int PlaybackMode);
	}

	/**
	 * 播放出错接口
	 **/
	public interface OnPlayErrorListener {
		void onPlayError(String msg);
	}

	/**
	 * 播放Buffering 接口
	 **/
	public interface OnInfoBufferListener {
		/**
		 * Receives the flag from bufferStatus unchanged, so both turning buffering display on and
		 * turning it off arrive through this one method.
		 */
		void onInfoBuffer(boolean show);
	}

	/**
	 * 写Debug到界面 接口
	 **/
	public interface OnWriteDebug {
		void onWriteDebug(String msg);
	}
}
