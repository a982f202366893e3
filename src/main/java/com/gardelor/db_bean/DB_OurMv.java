/*
 * Holds one recording entry as public String fields, plus string constants for list keys and
 * recording-type codes. toString prints most fields but leaves out countfriend, img_url, level,
 * sign_name and mv_type.
 */
package com.gardelor.db_bean;

public class  DB_OurMv{
	/**
	 * List-key values; most equal a field name in DB_SelectMymvTop, for example TOP_GIRL is
	 * "topgirl", while SELFIE, RICH_PEOPLE and RECOMMEND match no such field.
	 */
	public static final String ENW_BOY = "boy";
	public static final String ENW_GIRL = "girl";
	public static final String SELFIE = "giftgirl"; //天天自拍
	public static final String MY_PAY = "mypay";
	public static final String TOP_GIRL = "topgirl"; //女神榜
	public static final String RICH_PEOPLE = "offer"; //有钱人
	public static final String WEEKDAY = "weekday"; //每日推荐
	public static final String NEWLY = "newly"; //最近
	public static final String TOP_Camera = "camera"; //录像
	public static final String TOP_GIFT = "gift"; //礼物榜
	public static final String TOP_ALL = "all"; //综合榜
	public static final String BEST_CHORUS = "betterchros"; //最佳合唱
	/**
	 * MY_RECORD.MV_TYPE defaults to the text '0', the same string as AUDIO.
	 */
	public static final String AUDIO = "0"; //录音
	public static final String VIDEO = "1"; //录像
	public static final String AUDIO_CUSTOM = "2"; //自定义歌曲的录音
	public static final String VIDEO_CUSTOM = "3"; //自定义歌曲的录像
	public static final String RECOMMEND = "maxgift"; //推荐
	public static final String TOP_BOY = "topboy"; //男神榜
	
	public String chros_count; 
	public String timelen; //时长
	public String isChros; //合唱
	public String ftpUrlOriginal;
	
	public String isVideo;
	public String countfriend; //粉丝数
	public String user_id; //id
	public String createDate;
	public String userName;
	public String user_levelName;
	public String img_url; //头像
	public String sex;
	public String level;
	public String sign_name;
	public String jx_play_count;
	public String giftMoney;
	public String ismymv;
	public String id;
	public String fileSize;
	public String mymv_id;
	public String upload;
	public String songNo; //歌曲ID
	public String mv_type;
	public String song_name;
	public String down_price;
	public String ftpurl;
	
	/** 下载后文件路径 */
	public String locatFileName; // 本地文件路径
	public String lan_type; // 语言种类

	@Override
	public String toString() {
		return "DB_OurMv [chros_count=" + chros_count + ", createDate="
				+ createDate + ", down_price=" + down_price + ", fileSize="
				+ fileSize + ", ftpurl=" + ftpurl + ", giftMoney=" + giftMoney
				+ ", isChros=" + isChros + ", isVideo=" + isVideo + ", ismymv="
				+ ismymv + ", jx_play_count=" + jx_play_count + ", mymv_id="
				+ mymv_id + ", sex=" + sex + ", songNo=" + songNo
				+ ", song_name=" + song_name + ", userName=" + userName
				+ ", user_id=" + user_id + ", user_levelName=" + user_levelName
				+ ", ftpUrlOriginal=" + ftpUrlOriginal + ", locatFileName="
				+ locatFileName + ", lan_type=" + lan_type + ", timelen="
				+ timelen + ", upload=" + upload + ", id=" + id + "]";
	}
}
