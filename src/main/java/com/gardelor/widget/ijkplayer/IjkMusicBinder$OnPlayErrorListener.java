package com.gardelor.widget.ijkplayer;

/**
 * 播放出错接口
 **/
public interface IjkMusicBinder$OnPlayErrorListener {
	/**
	 * Receives the message passed to playError, forwarded unchanged.
	 */
	void onPlayError(String paramString);
}
