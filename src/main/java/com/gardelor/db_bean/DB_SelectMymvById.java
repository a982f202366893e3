package com.gardelor.db_bean;

/**
 * Holds the full detail of one recording as strings, including flags, counts, position and chat
 * table.
 */
public class DB_SelectMymvById {
	public String isMepay;
	public String jx_share_count;
	public String userName; //MV所属用户昵称
	public String jx_from_userId_photos;
	public String from_userId;
	public String flower;
	public String jx_from_userName;
	public String gift;
	
	/** 是否已赞过 */
	public String jx_islike;
	public String sign_name;
	public String level;
	public String user_levelName;
	public String sex;
	public String isChros; //是否有合唱
	public String isVideo; //是否视频
	public String longitude; //经度
	public String songNo; //KTV点歌编号
	public String user_id; //MV所属用户ID
	
	public String isShepay;
	public String ftpurl;
	public String jx_chatCount; //聊天总数
	public String jx_photo_count; //附带图片的总数
	public String latitude; //纬度
	public String giftMoney;
	public String play_count; //播放量
	public String down_count; //下载量
	/**
	 * The same name as the field in DB_SelectChatByMvId, which pairs a chat table with its rows.
	 */
	public String chat_table; //聊天室标示
	
	public String song_name; //歌曲名称
	public String jx_like_count; //赞次数
	public String chros_count; //合唱量
}
