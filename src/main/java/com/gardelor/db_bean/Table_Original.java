/*
 * Serializable catalog entry for one song, with public fields for identity, language, length,
 * counts, price, status and search letter. FORMAT_M4A and FORMAT_MP4 are the string codes "1" and
 * "2" for the two media formats.
 */
package com.gardelor.db_bean;

import java.io.Serializable;

public class Table_Original implements Serializable {

	private static final long serialVersionUID = 1L;
	public final static String  FORMAT_M4A = "1";
	public final static String  FORMAT_MP4 = "2";

	public String songno;
	public String name;
	public String singer_name;
	public String type;// 分类
	public String lan_type;// 语言参数
	public String lan_name;// 语言
	public String str_len;// 时长
	public String timesTotal;// 点歌总次数
	public int download;// 下载次数
	public String price;// 消费珠
	public int status;
	public String CreateDate;// 服务器时间
	public String voice_pos;// 声道
	public String disc_no;
	public String first_char;// 搜索
	public String types;
	
	
}
