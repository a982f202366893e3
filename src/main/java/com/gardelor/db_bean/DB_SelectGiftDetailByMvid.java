package com.gardelor.db_bean;

/**
 * Holds one user's gift total for a recording, as strings.
 */
public class DB_SelectGiftDetailByMvid {
	public String sumNum; //送出总数
	public String getMoney;
	public String user_id; //用户id
	public String userName;
	public String sumMoney;
}
