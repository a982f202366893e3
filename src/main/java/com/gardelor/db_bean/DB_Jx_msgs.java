/*
 * One message row; DB_SelectMessagesByUserId keeps a list of these.
 */
package com.gardelor.db_bean;

public class DB_Jx_msgs {
	public String type;
	public String user_id;
	public String to_user_id;
	public String mymv_id;
	public String ftpurl;
	public String createDate;
	public String content;

}
