/*
 * Holds one recording of the same song, with its counts as strings.
 */
package com.gardelor.db_bean;

public class DB_SelectSameSongs {
	public String mymv_id;
	public String user_id;
	public String song_name;
	public String createDate;
	public String sex;
	public String userName;
	public String user_levelName;
	public String ftpurl;
	public String isChros;
	public String isVideo;
	public String chros_count;
	public String flower;
	public String down_count;
	public String jx_chatCount;
	public String jx_play_count;

}
