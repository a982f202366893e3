/*
 * Creates and versions the local database moa.db through SQLiteOpenHelper. Android calls onCreate
 * when the file does not exist yet and onUpgrade when the stored version is lower than VERSION.
 * onCreate builds MY_RECORD, one row per recording, and then MY_SETTING, whose columns carry
 * defaults for server addresses, limits and page sizes. Many MY_SETTING column names match fields
 * of DB_Version, but not all of them, such as upload_ftpusr. onUpgrade adds the MV_TYPE column
 * that onCreate already includes for new installs.
 */
package com.gardelor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MoaDatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Raising this makes Android run onUpgrade on installs that hold an older version.
	 */
	private static final int VERSION = 3;

	public MoaDatabaseHelper(Context context) {
		super(context, "moa.db", null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column list mixes trailing commas, up to money_one_play, with leading commas
		// afterwards; each new column needs exactly one comma between it and its neighbours.
		StringBuilder sb = new StringBuilder("CREATE TABLE ");
		sb.append("MY_SETTING(");
		sb.append("ID INTEGER PRIMARY KEY AUTOINCREMENT,");				//自增id
		sb.append("disableVersion varchar(200),");		//无效版本
		sb.append("weiboURL varchar(200) default 'http://www.ktv-portal.example:8181/serverJson/iktv.jsp?file=mymv/' ,");
		sb.append("serverURL varchar(200) default 'http://video.ktv-portal.example/',");
		sb.append("upload_ftppwd varchar(100) default 'UPLOAD_FTP_PASSWORD',");
		sb.append("upload_ftpurl varchar(200) default '203.0.113.10',");
		sb.append("adImageURL varchar(200),");
		sb.append("adClickURL varchar(200),");
		sb.append("message varchar(500),");
		sb.append("max_down_count_day smallint(6) default 50,");
		sb.append("max_down_same_time smallint(6) default 1,");
		sb.append("max_upload_count_day smallint(6) default 50,");
		sb.append("request_ad_all_time smallint(6) default 0,");
		sb.append("max_song_count int(11) default 200,");
		sb.append("down_time_again smallint(6) default 5,");
		sb.append("new_song_lastday int(11) default 400,");
		sb.append("max_down_count_night smallint(6) default 40,");
		sb.append("start_hour_night smallint(6) default 21,");
		sb.append("end_hour_night smallint(6) default 1,");
		sb.append("money_one_play smallint(6) default 25");
        // From here each append starts with its own comma because the previous line ends without
        // one.
        sb.append(",money_one_guess smallint(6) default 25");
        sb.append(",download_ftpurl varchar(200) default 'video.ktv-portal.example'");
        sb.append(",download_ftppwd varchar(100) default 'DOWNLOAD_FTP_PASSWORD'");
        sb.append(",version varchar(5)");
        sb.append(",versionRemark varchar(200)");
        sb.append(",page_count_for_user smallint(6) default 51");
        sb.append(",page_count_for_chat smallint(6) default 50");
        sb.append(",page_count_for_race  smallint(6) default 10");
        sb.append(",page_count_for_other  smallint(6) default 42");
        sb.append(",server_image_url varchar(200) default 'http://www.media-server.example/serverJson/'");
        sb.append(",mymvURL varchar default 'http://video.ktv-portal.example:8999/mymv/'");
        sb.append(",max_upload_count_night int default 0");
        sb.append(", enabled_release_for_ios42 boolean");
        sb.append(",upload_ftpusr varchar(200) default 'video.ktv-portal.example'");
        sb.append(", app_download_url varchar(200)");
		sb.append(")");
		
		// MV_TYPE is declared here as well, so databases created fresh at version 3 never need the
		// upgrade step.
		String createSql = "CREATE TABLE MY_RECORD(ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
		"SONG_NO VARCHAR(10), NAME VARCHAR(100)," +		//歌曲编码，名称
		"SINGER_NAME VARCHAR(30)," +						//歌星名称
		"DOWNLOAD BOOLEAN," +								//是否已下载
		"SING_NAME VARCHAR(30)," +	
		"SING_TIME TIMESTAMP," +							//唱歌时间
		"FILE_PATH VARCHAR(200)," +							//文件路径
		"TIME_LEN FLOAT," +									//时长
		"UPLOAD BOOLEAN," +									//是否已上传
		"FILE_SIZE INTEGER," +								//文件大小
		"UPLOAD_TIME TIMESTAMP," +							//上传时间
		"TYPE SMALLINT," +	
		"FTP_URL VARCHAR(100)," +							//上传的FTP目录
		"TO_MY_MV BOOLEAN," +								//上传到我们MV
		"REMARK VARCHAR(50)," +	
		"LAN_TYPE SMALLINT," +								//语言种类
		"USERID INTEGER," +
		"MV_ID INTEGER ," +
		"MV_TYPE VARCHAR(10) DEFAULT '0')";
		// MY_RECORD is created before MY_SETTING; if either statement throws, the exception leaves
		// onCreate.
		db.execSQL(createSql);
		db.execSQL(sb.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {	
		// The ALTER runs whatever oldVersion is; if the column already exists SQLite rejects it,
		// the catch prints the error, and the upgrade still completes.
		try{
			db.execSQL("ALTER TABLE MY_RECORD ADD COLUMN MV_TYPE VARCHAR(10) DEFAULT '0'");//添加歌曲类型字段
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
