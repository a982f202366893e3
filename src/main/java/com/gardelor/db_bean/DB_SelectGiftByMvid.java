package com.gardelor.db_bean;

/**
 * Holds one gift total for a recording, with count and money as strings.
 */
public class DB_SelectGiftByMvid {
	public String position;
	public String sumNum;
	public String getMoney;
	public String price;
	public String name; //礼物名
	public String units;
	public String sumMoney;
	public String gift_id;
}
