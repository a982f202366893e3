package com.gardelor.db_bean;

/**
 * Holds one chat summary row, with the unread count kept as a string.
 */
public class DB_SelectChat {
	public String mymv_id; 
	public String mv_userName; //MV所属用户名称
	public String user_id; //与当前用户的用户ID
	public String userName;
	public String createDate; //最后一条聊天时间
	public String jx_noReadNum; 
	public String content;
	public String song_name;

}
