package com.gardelor.widget.ijkplayer;

/**
 * 写Debug到界面 接口
 **/
public interface IjkMusicBinder$OnWriteDebug {
	/**
	 * Receives the text passed to IjkMusicBinder.onWriteDebug(String), unchanged.
	 */
	void onWriteDebug(String msg);
}
