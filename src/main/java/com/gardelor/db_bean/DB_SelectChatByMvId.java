package com.gardelor.db_bean;

import java.util.List;

/**
 * Pairs a chat table name with its list of Jx_chats rows.
 */
public class DB_SelectChatByMvId {
	public String chat_table; //数据表
	public List<Jx_chats> jx_chats;

}
