package com.gardelor.db_bean;

/**
 * Holds one nickname search result as strings, with position and last refresh date.
 */
public class DB_SerchUserByNickName {
	public String user_id;
	public String name;
	public String sex;
	public String level;
	public String newly_date;
	public String latitude;
	public String longitude;
	public String sign_name;

}
