package com.gardelor.db_bean;

import java.io.Serializable;

/**
 * Holds one race entry as strings. It is Serializable without a declared serialVersionUID, so Java
 * computes one from the class structure; adding, removing or renaming a field changes that id, and
 * copies serialized before the change then fail to deserialize.
 */
public class DB_SelectRace implements Serializable{

	public String race_id;
	public String rule;
	public String reward;
	public String singer_name;
	public String end_date;
	public String start_date;
	public String imgurl;
	public String title;
	public String introduction;
	public String isvideo;
	public String isChros;
	public String type;
	public String lan_type;
	public String song_name;
	public String isjudge;
	public String lan_name;
	public String sex;
	public String ismymv;
	public String sqlrule;
	public String songNo;
	public String nosongNo;
	public String basenum; //默认名额数
	public String firstUserId;
	public String user_name;
	public String userId;
	public String isupright;
	public String startPosition; //起始名额
	public String persons;
	public String factor;
	public String isupload;
	public String isend;
	public String isjoin;
}
