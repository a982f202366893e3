package com.gardelor.widget.ijkplayer;

/**
 * 播放完成
 **/
public interface IjkMusicBinder$OnPlayCompleteListener {
	/**
	 * Called through playComplete, and only while this listener is registered.
	 */
	void onPlayComplete();
}
