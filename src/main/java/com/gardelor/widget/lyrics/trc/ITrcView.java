/*
 * Contract for a lyrics view that receives parsed rows, follows playback time in milliseconds, and
 * reports seeks to a listener.
 */
package com.gardelor.widget.lyrics.trc;

import java.util.List;

public interface ITrcView {

    public void setListener(TrcViewListener mListener);
    
 // 更新播放时间
	public void seekTrcToTime(long milliSecond);

	public void setTrc(List<TrcRow> trc);
	
    public void resetTrcView();
    
    public boolean resouresEmpty();
    
	public interface TrcViewListener {
		public void onLrcSeeked(int newPosition, TrcRow row);
	}
}
