/*
 * Plain holder of five public String fields for one collected song entry.
 */
package com.gardelor.db_bean;

public class DB_Collect {
	public String song_name;
	public String date;
	public String artist_lv;
	public String artist_name;
	public String pic_url;

}
