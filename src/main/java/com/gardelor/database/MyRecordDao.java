/*
 * Stores and lists the user's local recordings in MY_RECORD through one MoaDatabaseHelper held in
 * static fields. init builds the helper once per application context, and every other method takes
 * the writable database from it. insert writes a take with UPLOAD 0 and the current time. getAll
 * reads every take back as DB_OurMv rows, newest first. markUploaded later flips UPLOAD to 1 and
 * stamps an upload time.
 */
package com.gardelor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.db_bean.Table_MyRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Local recordings: the MY_RECORD table of moa.db. Call init (or open) before the other methods.
 * The list rows carry user_id "0" (a take of the user on this device) and the local file path in
 * ftpurl.
 */
public final class MyRecordDao {

	private static final String TABLE = "MY_RECORD";
	private static Context appContext;
	private static MoaDatabaseHelper helper;

	private MyRecordDao() {
	}

	/**
	 * Synchronized so two first calls cannot build two helpers. The helper is rebuilt only when a
	 * different application context is passed.
	 */
	public static synchronized void init(Context context) {
		// The application context is kept in place of the caller's, so the static fields never
		// hold on to an activity.
		Context app = context.getApplicationContext();
		if (helper == null || appContext != app) {
			appContext = app;
			helper = new MoaDatabaseHelper(app);
		}
	}

	public static void open(Context context) {
		init(context);
	}

	/**
	 * Asks the helper for the writable database on every call. helper stays null until init has
	 * run.
	 */
	private static SQLiteDatabase database() {
		return helper.getWritableDatabase();
	}

	/** Stores a finished take, not yet uploaded, dated now. */
	public static void insert(Table_MyRecord record) {
		ContentValues values = new ContentValues();
		values.put("SONG_NO", record.songNo);
		values.put("NAME", record.songName);
		values.put("SINGER_NAME", record.singerName);
		// The time is the moment of insert, formatted to the minute in the pattern yyyy-MM-dd
		// HH:mm. The record itself carries no time.
		values.put("SING_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
		values.put("FILE_PATH", record.filePath);
		values.put("TIME_LEN", record.timeLen);
		// Every new take starts as not uploaded; markUploaded is the only method here that sets it
		// to 1.
		values.put("UPLOAD", 0);
		values.put("FILE_SIZE", record.fileSize);
		values.put("TYPE", record.type);
		values.put("FTP_URL", record.ftpUrl);
		values.put("LAN_TYPE", record.lanType);
		values.put("USERID", record.userId);
		values.put("MV_TYPE", record.mv_type);
		database().insert(TABLE, null, values);
	}

	public static void save(Table_MyRecord record) {
		insert(record);
	}

	/** All takes, newest first. */
	public static List<DB_OurMv> getAll() {
		List<DB_OurMv> list = new ArrayList<DB_OurMv>();
		// Sorted by ID descending, so the most recently inserted take comes first.
		Cursor cursor = database().query(TABLE, null, null, null, null, null, "ID DESC");
		try {
			while (cursor.moveToNext()) {
				DB_OurMv mv = new DB_OurMv();
				mv.id = cursor.getString(cursor.getColumnIndex("ID"));
				mv.songNo = cursor.getString(cursor.getColumnIndex("SONG_NO"));
				mv.song_name = cursor.getString(cursor.getColumnIndex("NAME"));
				mv.userName = cursor.getString(cursor.getColumnIndex("SINGER_NAME"));
				mv.createDate = cursor.getString(cursor.getColumnIndex("SING_TIME"));
				// The local file path goes into ftpurl, while the stored FTP_URL column goes into
				// ftpUrlOriginal.
				mv.ftpurl = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
				mv.timelen = cursor.getString(cursor.getColumnIndex("TIME_LEN"));
				// Any UPLOAD value other than 1, including a missing one read as 0, comes out as
				// "0".
				mv.upload = cursor.getInt(cursor.getColumnIndex("UPLOAD")) == 1 ? "1" : "0";
				mv.fileSize = cursor.getString(cursor.getColumnIndex("FILE_SIZE"));
				mv.ftpUrlOriginal = cursor.getString(cursor.getColumnIndex("FTP_URL"));
				mv.lan_type = cursor.getString(cursor.getColumnIndex("LAN_TYPE"));
				mv.mv_type = cursor.getString(cursor.getColumnIndex("MV_TYPE"));
				mv.user_id = "0";
				list.add(mv);
			}
		} finally {
			// Closed in finally so that a failing row read does not leak the cursor.
			cursor.close();
		}
		return list;
	}

	/**
	 * Removes every take with this song number, not just one; deleteById removes a single take.
	 */
	public static void delete(String songNo) {
		database().delete(TABLE, "SONG_NO = ?", new String[] { songNo });
	}

	public static void deleteById(String id) {
		database().delete(TABLE, "ID = ?", new String[] { id });
	}

	/** Marks the one take with this id as uploaded. */
	public static void markUploaded(String id) {
		ContentValues values = new ContentValues();
		values.put("UPLOAD", 1);
		values.put("UPLOAD_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
		database().update(TABLE, values, "ID = ?", new String[] { id });
	}
}
