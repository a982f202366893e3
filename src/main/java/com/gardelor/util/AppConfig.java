/*
 * Holds app-wide settings in static fields: screen size, location, folders under the external
 * storage, and the values the server sends. saveServerConfig replaces the stored MY_SETTING row
 * and reloads the fields from it. loadServerConfig reloads the fields from what is already stored
 * and then starts the update check, so both paths fill the fields through readServerConfig. Until
 * one of them runs, the server fields hold their empty defaults.
 */
package com.gardelor.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.gardelor.database.MoaDatabaseHelper;
import com.gardelor.db_bean.DB_Version;
import com.gardelor.ui.appliction.UpdateManager;

import java.io.File;

/**
 * App-wide settings. The server values come from the SelectSetting reply, which is kept in the
 * MY_SETTING table of moa.db; local folders live under the external storage.
 */
public final class AppConfig {
	/** newest app version offered by the server */
	public static String appVersion = "";
	public static String appDownloadUrl = "";
	public static String versionRemark = "";

	/** screen width in px */
	public static int screenWidth;
	/** screen height in px */
	public static int screenHeight;

	public static double longitude;
	public static double latitude;

	/**
	 * The folders are derived from the external storage root at class load. baseDir ends in a
	 * slash, so subfolder names can be appended directly.
	 */
	private static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kxiu/";
	public static String lyricsDir = baseDir + "lyrics/";
	public static String recordDir = baseDir + "record/";
	public static String screenDir = baseDir + "screen/";

	/** public address of uploaded recordings (mymvURL) */
	public static String mvUrl = "";
	public static String uploadFtpUrl = "";
	public static String uploadFtpPwd = "";
	public static String iosFtpUser = "";
	/** server_image_url: user photos under photo/, gifts under gift/, singers under star/ */
	public static String serverImageUrl = "";
	public static String largeUploadImageUrl = "";
	public static String giftImageUrl = "";

	static {
		// Only baseDir is created here; this class does not create the lyrics, record or screen
		// folders.
		new File(baseDir).mkdirs();
	}

	/**
	 * Keeps the SelectSetting reply in MY_SETTING (one row) and takes its values.
	 */
	public static void saveServerConfig(Context context, DB_Version v) {
		ContentValues values = new ContentValues();
		values.put("upload_ftpurl", v.upload_ftpurl);
		values.put("upload_ftppwd", v.upload_ftppwd);
		values.put("upload_ftpusr", v.upload_ftpusr_ios);
		values.put("mymvURL", v.mymvURL);
		values.put("server_image_url", v.server_image_url);
		values.put("version", v.version);
		values.put("versionRemark", v.versionRemark);
		values.put("app_download_url", v.app_download_url);
		SQLiteDatabase db = new MoaDatabaseHelper(context).getWritableDatabase();
		try {
			// Deleting before inserting keeps the table at one row, so reading the newest row
			// returns this reply.
			db.delete("MY_SETTING", null, null);
			db.insert("MY_SETTING", null, values);
		} finally {
			db.close();
		}
		// The fields are read back from the table rather than from v, so any field left null in
		// the reply keeps its earlier value.
		readServerConfig(context);
	}

	/**
	 * Takes the kept settings and starts the version check; the context must be a FragmentActivity.
	 */
	public static void loadServerConfig(Context context) {
		readServerConfig(context);
		new UpdateManager().init(context);
	}

	private static void readServerConfig(Context context) {
		SQLiteDatabase db = new MoaDatabaseHelper(context).getReadableDatabase();
		Cursor c = null;
		try {
			// Rows are ordered by ID, descending, with a limit of one, so only the newest row is
			// read; an empty table leaves every field unchanged.
			c = db.query("MY_SETTING", null, null, null, null, null, "ID DESC", "1");
			if (c.moveToFirst()) {
				uploadFtpUrl = column(c, "upload_ftpurl", uploadFtpUrl);
				uploadFtpPwd = column(c, "upload_ftppwd", uploadFtpPwd);
				iosFtpUser = column(c, "upload_ftpusr", iosFtpUser);
				mvUrl = column(c, "mymvURL", mvUrl);
				serverImageUrl = column(c, "server_image_url", serverImageUrl);
				// The derived URLs are rebuilt on every read: with serverImageUrl U, they become U
				// + "photo/" and U + "gift/", which relies on U ending in a slash.
				largeUploadImageUrl = serverImageUrl + "photo/";
				giftImageUrl = serverImageUrl + "gift/";
				appVersion = column(c, "version", appVersion);
				versionRemark = column(c, "versionRemark", versionRemark);
				appDownloadUrl = column(c, "app_download_url", appDownloadUrl);
			}
		} finally {
			if (c != null) {
				c.close();
			}
			db.close();
		}
	}

	private static String column(Cursor c, String name, String old) {
		// A NULL column returns the caller's old value, so a stored null never clears a setting.
		String value = c.getString(c.getColumnIndex(name));
		return value == null ? old : value;
	}
}
