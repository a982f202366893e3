package com.gardelor.widget.ijkplayer;

/**
 * 播放模式修改接口
 **/
public interface IjkMusicBinder$OnModeChangeListener {
	/**
	 * Receives the mode value passed to modeChange, without any conversion.
	 */
	void onModeChange(int PlaybackMode);
}
