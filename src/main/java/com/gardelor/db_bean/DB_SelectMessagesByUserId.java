package com.gardelor.db_bean;

import java.util.List;

/**
 * Pairs two users' ids and names with their list of DB_Jx_msgs rows.
 */
public class DB_SelectMessagesByUserId {
	public String user_id;
	public String touserName;
	public String userName;
	public String to_user_id;
	public List<DB_Jx_msgs> jx_msgs;

}
