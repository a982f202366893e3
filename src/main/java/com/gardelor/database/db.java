/*
 * Keeps the file name of the copied song database in private preferences, so that later starts
 * reopen the same copy. There is one shared instance. The preferences are loaded lazily from the
 * first context passed to any method, so calling init first is not required.
 */
package com.gardelor.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the file name of the copied song database (under KSongDatabase.dbDirPath) in
 * preferences, so later starts open the same copy.
 */
public final class db {

	private static final String PREFS_NAME = "ksong_db";
	private static final String KEY_FILE_NAME = "db_file_name";
	private static db instance;
	private SharedPreferences prefs;

	private db() {
	}

	public static synchronized db getInstance() {
		if (instance == null) {
			instance = new db();
		}
		return instance;
	}

	public void init(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private SharedPreferences prefs(Context context) {
		if (prefs == null) {
			init(context);
		}
		return prefs;
	}

	/** The remembered file name, or "" when none is stored. */
	public String getDatabaseFileName(Context context) {
		return prefs(context).getString(KEY_FILE_NAME, "");
	}

	/** Makes and remembers a new file name ending in ".sqlite". */
	public String createDatabaseFileName(Context context) {
		// Built from the current time in milliseconds, so successive copies get distinct names.
		String name = "ksong_" + System.currentTimeMillis() + ".sqlite";
		// commit writes synchronously, so the name is stored before it is returned.
		prefs(context).edit().putString(KEY_FILE_NAME, name).commit();
		return name;
	}

	public void clearDatabaseFileName(Context context) {
		prefs(context).edit().remove(KEY_FILE_NAME).commit();
	}
}
