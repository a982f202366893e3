/*
 * Builds the song and singer searches on top of DownloadDbHelper's shared database and its query
 * method. Each method collects its ? arguments in the order the placeholders appear. Each returns
 * a cursor that the caller must close, or null when the database cannot be opened. Song queries go
 * through SONG_SELECT so that filters can use the joined singer's SEX and PLACE; the singer query
 * reads SINGER alone.
 */
package com.gardelor.database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Song and singer searches over the song database. Song cursors have the columns of
 * DownloadDbHelper; singer cursors SINGERNO, SINGERNAME, SEX, PLACE, PYCODE, PHOTO, ...
 */
public class SingerDao extends DownloadDbHelper {

	public SingerDao(Context context) {
		super(context);
	}

	/**
	 * Null becomes "" and surrounding spaces are trimmed, so a blank keyword turns into a pattern
	 * that matches every row.
	 */
	private static String text(String s) {
		return s == null ? "" : s.trim();
	}

	/** Keyword search in song name, singer name and the pinyin initials. */
	public Cursor searchSongs(String keyword) {
		String word = text(keyword);
		List<String> args = new ArrayList<String>();
		// Name and singer match anywhere in the text, but pinyin initials only from the start. For
		// "ab" the three arguments are %ab%, %ab% and ab%.
		args.add("%" + word + "%");
		args.add("%" + word + "%");
		args.add(word + "%");
		return query(SONG_SELECT + " WHERE S.NAME LIKE ? OR S.SINGER_NAM LIKE ? OR S.PYCODE LIKE ?"
				+ " ORDER BY S.TIMESTOTAL DESC", args);
	}

	/** Songs whose pinyin initials start with word ("" gives all songs). */
	public Cursor querySongsByInitials(String word) {
		List<String> args = new ArrayList<String>();
		args.add(text(word) + "%");
		return query(SONG_SELECT + " WHERE S.PYCODE LIKE ? ORDER BY S.PYCODE", args);
	}

	/** One singer's songs whose pinyin initials start with word. */
	public Cursor querySingerSongsByInitials(String singerName, String word) {
		List<String> args = new ArrayList<String>();
		args.add(singerName);
		args.add(text(word) + "%");
		return query(SONG_SELECT + " WHERE S.SINGER_NAM = ? AND S.PYCODE LIKE ? ORDER BY S.PYCODE", args);
	}

	/**
	 * Song ranking filtered by singer.
	 * @param sex 0 female, 1 male, 2 group, -1 all
	 * @param place 1 China, 2 Europe/America, 3 Japan, 4 other, -1 all
	 * @param listType 2 newest songs first; any other value the most sung first
	 */
	public Cursor queryRanking(int sex, int place, int listType) {
		List<String> conditions = new ArrayList<String>();
		List<String> args = new ArrayList<String>();
		if (sex != -1) {
			conditions.add("G.SEX = ?");
			args.add(String.valueOf(sex));
		}
		if (place != -1) {
			conditions.add("G.PLACE = ?");
			args.add(String.valueOf(place));
		}
		// listType 2 sorts by S.CREATEDATE descending. 0, 1 or any other value sorts by
		// S.TIMESTOTAL descending.
		String order = listType == 2 ? " ORDER BY S.CREATEDATE DESC" : " ORDER BY S.TIMESTOTAL DESC";
		return query(SONG_SELECT + where(conditions) + order, args);
	}

	/**
	 * Singers by sex (0 female, 1 male, 2 group) and place (1..4), -1 meaning all.
	 */
	public Cursor querySingers(int sex, int place) {
		List<String> conditions = new ArrayList<String>();
		List<String> args = new ArrayList<String>();
		if (sex != -1) {
			// Column names are unqualified here because only SINGER is queried.
			conditions.add("SEX = ?");
			args.add(String.valueOf(sex));
		}
		if (place != -1) {
			conditions.add("PLACE = ?");
			args.add(String.valueOf(place));
		}
		return query("SELECT * FROM SINGER" + where(conditions) + " ORDER BY PYCODE", args);
	}
}
