package com.gardelor.db_bean;

/**
 * Holds one gift choice with price, units and picture as strings.
 */
public class DB_SelectGift {
	public String name; //礼物名
	public String gift_id;
	public String price; //价格
	public String units; //单位
	public String get_price;
	public String photo; //图片链接
	public String giftnum;

}
