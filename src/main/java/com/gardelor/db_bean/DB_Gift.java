/*
 * Holds one gift entry, with its count and units, as strings.
 */
package com.gardelor.db_bean;

public class DB_Gift {
	public String name; //礼物名称
	public String gift_id;
	public String sumGift; //送出的数量
	public String position;
	public String units;

}
