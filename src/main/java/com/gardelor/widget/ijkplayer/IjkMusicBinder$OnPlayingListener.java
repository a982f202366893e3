package com.gardelor.widget.ijkplayer;

/**
 * 播放中接口
 **/
public interface IjkMusicBinder$OnPlayingListener {
	/**
	 * Arguments come from playUpdate's nowPlayTime, allTime, seekBarProgress and progressValue.
	 */
	void onPlay(String nowTime, String allTime, int allTimePro, int progress);
}
