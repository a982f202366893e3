/*
 * Finds the current copy of the song database, keeps one open handle to it shared by all
 * instances, and runs parameterized queries and the download-flag update over it. getDatabase
 * resolves the file name from KSongDatabase, then from the stored preference, and makes a fresh
 * copy when neither names an existing file. Every query and update goes through getDatabase.
 * Filters are built as parallel lists of conditions and ? arguments and joined by where, so each
 * argument stays at the same position as its placeholder.
 */
package com.gardelor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries over the song database copied from R.raw.ksong (tables SONG and SINGER). Song cursors
 * carry the SONG columns (SONGNO, NAME, SINGER_NAM, LAN_TYPE, LAN_NAME, DISC_NO, download, types,
 * ...); the caller closes them. SONG.download is 1 once the song has been downloaded, else 0.
 */
public class DownloadDbHelper {

	/** Songs joined with their singer, so filters can use the singer's SEX and PLACE. */
	protected static final String SONG_SELECT = "SELECT S.* FROM SONG S LEFT JOIN SINGER G ON G.SINGERNAME = S.SINGER_NAM";

	/**
	 * Static and shared by every helper and SingerDao, guarded by the class lock in getDatabase.
	 * songDbPath records which file is open, so a change of file name makes the next call reopen
	 * the handle.
	 */
	private static SQLiteDatabase songDb;
	private static String songDbPath;

	protected final Context context;

	public DownloadDbHelper(Context context) {
		this.context = context;
	}

	/**
	 * Opens the copy named by KSongDatabase (copying it first when it is missing); null when it
	 * cannot be opened.
	 */
	protected final SQLiteDatabase getDatabase() {
		// Locks on the class rather than the instance because songDb and songDbPath are static.
		synchronized (DownloadDbHelper.class) {
			String name = KSongDatabase.currentDbFileName;
			if (TextUtils.isEmpty(name)) {
				name = db.getInstance().getDatabaseFileName(context);
			}
			// An empty name and a file that has been deleted from disk both lead to a fresh copy.
			// After the copy, KSongDatabase.currentDbFileName names the new file.
			if (TextUtils.isEmpty(name) || !new File(KSongDatabase.dbDirPath, name).exists()) {
				new KSongDatabase(context).initDatabase();
				name = KSongDatabase.currentDbFileName;
			}
			String path = new File(KSongDatabase.dbDirPath, name).getAbsolutePath();
			// Reuses the open handle unless it was closed or the resolved path changed, for
			// example after a new copy with another name was made.
			if (songDb == null || !songDb.isOpen() || !path.equals(songDbPath)) {
				try {
					songDb = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
					songDbPath = path;
				} catch (SQLiteException e) {
					e.printStackTrace();
					songDb = null;
				}
			}
			return songDb;
		}
	}

	/**
	 * Returns null when the database cannot be opened. args must hold one string per ? in sql, in
	 * order.
	 */
	protected final Cursor query(String sql, List<String> args) {
		SQLiteDatabase database = getDatabase();
		if (database == null) {
			return null;
		}
		return database.rawQuery(sql, args.toArray(new String[args.size()]));
	}

	/** Joins the conditions with AND after WHERE; no conditions give "". */
	protected static String where(List<String> conditions) {
		return conditions.isEmpty() ? "" : " WHERE " + TextUtils.join(" AND ", conditions);
	}

	/**
	 * Theme list.
	 * @param sex singer sex: 0 female, 1 male, 2 group, -1 all
	 * @param type song theme (SONG.TYPE): 1 male voice .. 6 other, -1 all
	 */
	public Cursor queryThemeSongs(int sex, int type) {
		List<String> conditions = new ArrayList<String>();
		List<String> args = new ArrayList<String>();
		// With sex 1 and type -1, only G.SEX = ? is added and args is ["1"]. With both at -1 the
		// query has no WHERE clause and returns every song ordered by PYCODE.
		if (sex != -1) {
			conditions.add("G.SEX = ?");
			args.add(String.valueOf(sex));
		}
		if (type != -1) {
			conditions.add("S.TYPE = ?");
			args.add(String.valueOf(type));
		}
		return query(SONG_SELECT + where(conditions) + " ORDER BY S.PYCODE", args);
	}

	/** Sets SONG.download of one song: 1 downloaded, 0 not. */
	public void updateSongStatus(String songNo, int status) {
		SQLiteDatabase database = getDatabase();
		// Without a database the update is skipped and nothing signals it.
		if (database == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("download", status);
		database.update("SONG", values, "SONGNO = ?", new String[] { songNo });
	}
}
