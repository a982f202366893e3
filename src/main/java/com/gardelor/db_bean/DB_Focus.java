/*
 * Holds one followed user as public String fields, like DB_Fans but without isfriend.
 */
package com.gardelor.db_bean;

public class DB_Focus {
	public String level; //等级编号
	public String user_id; //id
	public String age;
	public String name;
	public String user_levelName;
	public String sex;
	public String sign_name;
	public String createDate; //关注时间
	public String img_url;

}
