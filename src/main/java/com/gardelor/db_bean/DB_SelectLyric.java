package com.gardelor.db_bean;

/**
 * Holds one lyric entry with its id and date as strings.
 */
public class DB_SelectLyric {
	public String lyric_id;
	public String createDate;
	public String lyric;

}
