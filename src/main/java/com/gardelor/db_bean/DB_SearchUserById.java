package com.gardelor.db_bean;

/**
 * Holds a user's profile and totals as strings, such as song, fan and photo counts. Numbers arrive
 * as text, so callers parse them before any arithmetic.
 */
public class DB_SearchUserById {
	public String gift;
	public String jx_pay_count; //金额
	/** 用户等级string */
	public String judgelevelName;
	public String level;
	public String user_id;
	public String jx_summv; //歌曲数
	public String name; //昵称
	public String sex;
	public String judgelevel;
	public String jx_fans_count; //粉丝数量
	public String jx_levelName; //等级string
	public String sign_name;
	public String address;
	
	/** 1为已关注 0为未关注 */
	public String jx_ispay; //关注
	public String jx_photo_count; //图片数据
	public String age;
	public String flower;
	public String play_count;
}
