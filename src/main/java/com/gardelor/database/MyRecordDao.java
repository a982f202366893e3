package com.gardelor.database;

import android.content.Context;

import com.gardelor.db_bean.Table_MyRecord;

/**
 * Stores a finished take in the same MY_RECORD table that AppVersionDao lists.
 */
public final class MyRecordDao {

	private MyRecordDao() {
	}

	public static void init(Context context) {
		AppVersionDao.init(context);
	}

	public static void insert(Table_MyRecord record) {
		AppVersionDao.insert(record);
	}
}
