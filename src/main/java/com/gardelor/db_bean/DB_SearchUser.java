/*
 * Holds one user search result as strings, including position and last refresh date. toString
 * prints every field except countfriend, so fan counts do not appear in logs.
 */
package com.gardelor.db_bean;

public class DB_SearchUser {
	public String countfriend; //粉丝数量
	
	public String latitude; //纬度
	public String level; //等级
	public String longitude; //经度
	public String name; //昵称
	public String newly_date; //最近刷新时间
	public String sex; //性别
	public String sign_name; //个性签名
	public String user_id; //用户ID 
	
	@Override
	public String toString() {
		return "DB_SearchUser [latitude=" + latitude + ", level=" + level
				+ ", longitude=" + longitude + ", name=" + name
				+ ", newly_date=" + newly_date + ", sex=" + sex
				+ ", sign_name=" + sign_name + ", user_id=" + user_id + "]";
	}
	

}
