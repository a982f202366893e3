package com.gardelor.db_bean;

/**
 * Holds one user who ordered a song, as strings.
 */
public class DB_SelectUserMyPay {
	public String createDate; //点歌时间
	public String name;
	public String level;
	public String user_levelName;
	public String user_id;
	public String sex;
	public String age;
	public String sign_name;
}
