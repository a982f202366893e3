package com.gardelor.db_bean;

/**
 * Holds one party participant row as strings.
 */
public class DB_SelectPartyById {
	public String user_id;
	public String userName;
	public String star;
	public String createDate;
	public String said_after;
	public String said_before;
	public String phone;

}
