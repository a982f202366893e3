package com.gardelor.db_bean;

/**
 * Holds one recording entered in a race, as strings.
 */
public class DB_SelectMvInRace {
	public String mymv_id; //mvID
	public String user_id; //用户ID
	public String song_name; //MV名称
	public String isChros; //是否有合唱
	public String isVideo; //是否视频
	public String jx_chatCount; //聊天数
	/**
	 * Counts such as play_count and like_count are strings, so ordering them needs parsing first.
	 */
	public String play_count;
	public String flower;
	public String userName;
	public String position;
	public String sex;
	public String race_id;
	public String ftpurl;
	public String like_count;
	public String user_levelName;
}
