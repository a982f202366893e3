package com.gardelor.db_bean;

/**
 * One chat row; DB_SelectChatByMvId keeps a list of these. Ids, dates and the sumchat count are
 * all strings.
 */
public class Jx_chats {
	public String to_user_id;
	public String to_userName;
	public String from_content;
	public String user_id;
	public String createDate;
	public String mymv_id;
	public String chat_id; //聊天ID
	public String content;
	public String from_chat_id;
	public String sumchat;
	public String judgelevel;	
	public String judgelevelName;
	public String userName;

}
