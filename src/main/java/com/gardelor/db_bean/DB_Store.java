package com.gardelor.db_bean;

/**
 * Holds one store with address, hours, distance and discount details as strings. toString prints
 * only the first seven fields and leaves out all four discount fields, so logged values show no
 * discount data.
 */
public class DB_Store {
	public String store_name; //门店名称
	public String business_hours; //营业时间
	public String address; //地址
	public String phone; //电话
	public String url; //详情链接
	public String img_url; //封面图链接
	public String distance; //距离
	public String discount_count; //优惠总数量
	public String discount_start_time; //折扣开始时间
	public String discount_end_time; //折扣结束时间
	public String discount_price; //优惠金额文本描述
	
	@Override
	public String toString() {
		return "DB_Store [store_name=" + store_name
				+ ", business_hours=" + business_hours + ", address="
				+ address + ", phone=" + phone + ", url=" + url + ", img_url="
				+ img_url + ", distance=" + distance + "]";
	}
	

}
