package com.gardelor.widget.ijkplayer;

/**
 * 播放服务控制按钮
 **/
public interface IjkMusicBinder$OnServiceBinderListener {
	/** 控制播放状态 **/
	void control(int controlCommand);

	/** SeekBar开始改变 **/
	void seekBarChangeTrackingTouch(int seekBarProgress);

	/**
	 * Called from seekBarStartTrackingTouch, which passes no progress value.
	 */
	void seekBarStartTrackingTouch();

	void seekBarStopTrackingTouch(int seekBarProgress);
}
