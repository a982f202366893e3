package com.gardelor.widget.ijkplayer;

/**
 * 播SeekBar改变时间
 **/
public interface IjkMusicBinder$OnSeekbarChangeTxtTime {
	/** 参数为时间文本 **/
	void seekbarChangeTxtTime(String paramString);
}
