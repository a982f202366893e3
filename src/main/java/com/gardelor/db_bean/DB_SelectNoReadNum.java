package com.gardelor.db_bean;

/**
 * Holds two unread counts as strings.
 */
public class DB_SelectNoReadNum {
	public String noReadMsg;
	public String noReadChat; //聊天消息

}
