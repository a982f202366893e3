package com.gardelor.db_bean;

/**
 * Each field holds one list's data as a string.
 */
public class DB_SelectMymvTop {
	/** 男女神榜 */
	public String boy;
	public String girl;
	public String topgirl;
	public String topboy;
	
	public String gift;
	public String all; //综合榜
	public String weekday;
	public String newly;
	public String mypay;
	public String camera;
	public String betterchros; 
	public String mv;
	public String chros;
	
}
