/*
 * Holds one recording found for a user, with its counts as strings, and has no behaviour.
 */
package com.gardelor.db_bean;

public class DB_SearchMvByUserId {
	public String mymv_id;
	public String flower;
	public String ftpurl;
	public String song_name;
	public String jx_chatuserId;
	public String isChros;
	public String isVideo;
	public String chros_count;
	public String play_count;
	public String down_count;
	public String jx_firstChat;
	public String chatCount;
	public String createDate;
	
	

}
