/*
 * Prepares and opens the song database file in the app's data directory and keeps only one .sqlite
 * copy there. initDatabase first tries the name from db.getInstance().getDatabaseFileName through
 * openNamedDatabase. If that fails, it takes a new name, copies the raw resource to that path when
 * the file is missing, and opens it. Both paths set the static currentDbFileName before calling
 * deleteStaleDatabaseFiles, which deletes every other database and journal file. Each open attempt
 * is followed by closeDatabase in a finally block.
 */
package com.gardelor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import com.kshow.ui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * @Description: 数据库文件的打开与清理
 */

public final class KSongDatabase {

	/**
	 * Used for the db.getInstance() calls and to read the raw resource.
	 */
	private Context context;
	private SQLiteDatabase database = null;
	/**
	 * Static, so every instance shares it, and deleteStaleDatabaseFiles keeps only the file with
	 * this name.
	 */
	public static String currentDbFileName = "";												//当前使用的db文件名称
	/**
	 * Size in bytes of the copy buffer in initDatabase.
	 */
	private final int bufferSize = 400000;														//读取大小
	public final int unitSize = 1024;
	public static String packageName = "com.kshow.ui";
	/**
	 * Built once when the class loads, so assigning packageName later does not change it; where
	 * the data directory is /data this gives /data/data/com.kshow.ui.
	 */
	public static final String dbDirPath = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + packageName;
	
	public KSongDatabase(Context context) {
		this.context = context;
	}
	
	/**
	 * 打开指定的数据文件</br>
	 * 打开失败时删除该文件，并清除记忆的db文件名
	 */
	private boolean openNamedDatabase(String dbFileName){
		boolean ret = false;
		
		// A null or empty name skips everything and returns false; a name whose file is absent
		// also returns false and changes no state.
		if (!TextUtils.isEmpty(dbFileName)){
			String completeFilePath = dbDirPath + "/" + dbFileName;
			File file = new File(completeFilePath);
			if (file.exists()){
				try {
					database = SQLiteDatabase.openOrCreateDatabase(completeFilePath, null);	//打开database
					// Set before the stale-file sweep, otherwise the sweep would delete the file
					// that was just opened.
					currentDbFileName = dbFileName;
					deleteStaleDatabaseFiles();
					ret = true;
				} catch (Exception e) {
					e.printStackTrace();
					if (file.exists())
						file.delete();						//删除文件
					db.getInstance().clearDatabaseFileName(context);	//清除记忆的db文件名
				}finally{
					// Runs after success too, so a true result means the file opened, not that it
					// is still open.
					closeDatabase();
				}
			}
		}
		return ret;
	}

	/** 删除当前使用之外的数据库文件 */
	private static void deleteStaleDatabaseFiles() {
		File file = new File(dbDirPath);
		if (file.isDirectory()){
			File[] fileArray = file.listFiles();
			// Example: if current is a.sqlite, then b.sqlite and b.sqlite-journal are deleted
			// while a.sqlite and a.sqlite-journal stay; other suffixes are untouched.
			for (int i=0; i<fileArray.length; i++){
				if (fileArray[i].getName().endsWith(".sqlite")){			//数据库文件
					if (!fileArray[i].getName().equals(currentDbFileName)){
						fileArray[i].delete();
					}
				}
				if (fileArray[i].getName().endsWith(".sqlite-journal")){	//数据库日志文件
					if (!fileArray[i].getName().equals(currentDbFileName + "-journal")){
						fileArray[i].delete();
					}
				}
			}
		}
	}
	/**
	 * 初始化数据库
	 * 1.尝试打开记忆的数据文件
	 * 2.失败时产生新的库名，文件不存在则从资源拷贝原数据文件，再打开
	 */
	public void initDatabase(){
		db.getInstance().init(context);
		String dbFileName = db.getInstance().getDatabaseFileName(context);		//默认库名称
		if (!openNamedDatabase(dbFileName)){
			dbFileName = db.getInstance().createDatabaseFileName(context);		//产生新的库名
			String completeFilePath = dbDirPath + "/" + dbFileName;
			// Assigned before the copy so the later sweep keeps this file.
			currentDbFileName = dbFileName;
			File file = new File(completeFilePath);
			try {
				if (!file.exists()){
					InputStream inputStream = context.getResources().openRawResource(R.raw.ksong);
					FileOutputStream fileOutputStream = new FileOutputStream(completeFilePath);
					byte[] temp = new byte[bufferSize];
					int len = 0;
					// read returns -1 at the end of the stream; a 1,000,000-byte resource needs at
					// least three reads into the 400000-byte buffer.
					while((len = inputStream.read(temp) ) > 0 ){
						fileOutputStream.write(temp, 0, len);
					}
					fileOutputStream.close();
					inputStream.close();
				}
				database = SQLiteDatabase.openOrCreateDatabase(completeFilePath, null);
				deleteStaleDatabaseFiles();
			} catch (Exception e) {
				e.printStackTrace();
				// Removes a partial copy so the next run copies the resource again.
				if (file.exists())
					file.delete();
			}finally{
				closeDatabase();
			}
		}
	}
	/**
	 * 关闭数据库
	 */
	public void closeDatabase(){
		// Closing twice, or before any open, does nothing.
		if (database != null && database.isOpen())
			database.close();
	}
}
