package com.gardelor.widget.ijkplayer;

/**
 * 更新按钮状态
 **/
public interface IjkMusicBinder$OnUpdataButtonStatus {
	/**
	 * Receives the flag passed to onUpdataButtonStatus(boolean), unchanged.
	 */
	void onUpdataButtonStatus(boolean playing);
}
