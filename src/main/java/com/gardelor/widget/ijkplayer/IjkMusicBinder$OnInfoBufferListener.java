package com.gardelor.widget.ijkplayer;

/**
 * 播放Buffering 接口
 **/
public interface IjkMusicBinder$OnInfoBufferListener {
	/**
	 * Receives the flag passed to IjkMusicBinder.bufferStatus, unchanged.
	 */
	void onInfoBuffer(boolean show);
}
