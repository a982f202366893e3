/*
 * Public-field holder for one singer: number, name, request and song counts, sex, place, total
 * length, server date, photo and sort letter.
 */
package com.gardelor.db_bean;

public class Table_Singer {

	public String SINGERNO;
	public String SINGERNAME;
	public String TIMES; // 点歌次数
	public String SONGS; // 所含歌曲
	public String SEX;
	public String PYCODE;
	public String PLACE;
	public String LEN; // 歌手歌曲时长
	public String CreateDate; // 服务器时间
	public String sortLetters; // 歌手归属首字母
	public String PHOTO;
	
	
}
