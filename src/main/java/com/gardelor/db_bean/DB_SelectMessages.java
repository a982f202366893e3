package com.gardelor.db_bean;

/**
 * Holds one message summary with the unread count as a string.
 */
public class DB_SelectMessages {
	public String user_id;
	public String userName;
	public String jx_noReadNum;
	public String content;
	public String createDate; // 最后一条聊天时间

}
