/*
 * Holds the app's settings and version information as public String fields. Many names match
 * MY_SETTING columns in MoaDatabaseHelper, even where the column is numeric or boolean, so numbers
 * such as max_down_count_day arrive here as text. Other fields, such as isConvert, the _ios upload
 * fields, the prices, the video recording values and the party fields, have no MY_SETTING column
 * of that name. toString prints every field, including versionCode and app_download_url, which are
 * declared below it.
 */
package com.gardelor.db_bean;

public class DB_Version {
	public String share_ok_after_minute;
	
	public String adImageURL;
	public String adClickURL;
	public String message; //公告
	public String server_image_url; //图片下载路径
	public String serverURL;
	public String mymvURL; //录像目录


	
	/**
	 * MY_SETTING defaults new_song_lastday to 400 and max_song_count to 200.
	 */
	public String new_song_lastday; //歌曲上新时间
	public String max_song_count;
	public String request_ad_all_time;
	public String weiboURL;
	public String disableVersion; //无效版本
	
	/**
	 * MY_SETTING defaults start_hour_night to 21 and end_hour_night to 1, so the end hour is lower
	 * than the start hour.
	 */
	public String end_hour_night; //结束时间
	public String max_down_count_day;
	/**
	 * MY_SETTING defaults this to 1 and max_down_count_day to 50.
	 */
	public String max_down_same_time; //限制同时下载数
	public String max_upload_count_day;
	public String max_down_count_night;
	public String max_upload_count_night;
    public String down_time_again;
	public String start_hour_night; //开始时间
	public String money_one_play;
	public String money_one_guess;


    public String isConvert;
    public String version;
    
	public String versionRemark_android; 
    
    //版本变更文件说明
    public String versionRemark;
    
    public String download_ftpurl;
    public String download_ftppwd;
    
    public String upload_ftpurl;
    public String upload_ftppwd;
	/**
	 * The MY_SETTING column of this name is boolean, but here it is text.
	 */
	public String enabled_release_for_ios42;

	public String upload_ftpusr_ios; //ios上传ftp用户
	public String upload_ftpurl_ios; //ios上传ftp地址
	public String upload_ftppwd_ios; //ios上传ftp密码
	
    

    public String main_MvPrice;
    public String video_price;
    public String audio_price;
    public String day_price;
    
    
	public String record_video_frames;
	public String record_video_bitrate;
	
	/**
	 * MY_SETTING defaults these four to 51, 50, 10 and 42 in declaration order.
	 */
	public String page_count_for_user;
	public String page_count_for_chat;
	public String page_count_for_race;
	public String page_count_for_other;
	public String party_money;
	public String party_RMB;
	
	/**
	 * Field order here differs from the declarations; a new field must be added to this string by
	 * hand, or it will not appear.
	 */
	@Override
	public String toString() {
		return "DB_Version [max_down_same_time=" + max_down_same_time
				+ ", max_upload_count_day=" + max_upload_count_day
				+ ", isConvert=" + isConvert + ", share_ok_after_minute="
				+ share_ok_after_minute + ", disableVersion=" + disableVersion
				+ ", down_time_again=" + down_time_again + ", download_ftpurl="
				+ download_ftpurl + ", money_one_play=" + money_one_play
				+ ", record_video_frames=" + record_video_frames
				+ ", server_image_url=" + server_image_url
				+ ", max_down_count_night=" + max_down_count_night
				+ ", page_count_for_other=" + page_count_for_other
				+ ", serverURL=" + serverURL + ", upload_ftpurl_ios="
				+ upload_ftpurl_ios + ", versionRemark=" + versionRemark
				+ ", download_ftppwd=" + download_ftppwd
				+ ", new_song_lastday=" + new_song_lastday + ", party_RMB="
				+ party_RMB + ", main_MvPrice=" + main_MvPrice + ", weiboURL="
				+ weiboURL + ", enabled_release_for_ios42="
				+ enabled_release_for_ios42 + ", party_money=" + party_money
				+ ", mymvURL=" + mymvURL + ", max_down_count_day="
				+ max_down_count_day + ", max_song_count=" + max_song_count
				+ ", request_ad_all_time=" + request_ad_all_time
				+ ", money_one_guess=" + money_one_guess
				+ ", versionRemark_android=" + versionRemark_android
				+ ", upload_ftpurl=" + upload_ftpurl + ", message=" + message
				+ ", version=" + version + ", versionCode=" + versionCode
				+ ", video_price=" + video_price + ", max_upload_count_night="
				+ max_upload_count_night + ", record_video_bitrate="
				+ record_video_bitrate + ", upload_ftpusr_ios="
				+ upload_ftpusr_ios + ", page_count_for_chat="
				+ page_count_for_chat + ", adClickURL=" + adClickURL
				+ ", start_hour_night=" + start_hour_night
				+ ", page_count_for_race=" + page_count_for_race
				+ ", adImageURL=" + adImageURL + ", day_price=" + day_price
				+ ", page_count_for_user=" + page_count_for_user
				+ ", audio_price=" + audio_price + ", upload_ftppwd="
				+ upload_ftppwd + ", upload_ftppwd_ios=" + upload_ftppwd_ios
				+ ", end_hour_night=" + end_hour_night + ", app_download_url="
				+ app_download_url + "]";
	}
	
	
	
	/**---------------------app信息--------------------------*/
	public String versionCode;
	public String app_download_url; //下载链接
	
}
