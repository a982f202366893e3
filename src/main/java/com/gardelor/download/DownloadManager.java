/*
 * Manages accompaniment downloads as an in-memory list of DownloadInfo mirrored row for row in the
 * download table. The constructor creates the table and loads saved rows. addNewDownload adds or
 * restarts an entry, saves it and starts HttpUtils.download with a ManagerCallBack. That callback
 * saves every state change and forwards it to an optional base callback. On success it also sets
 * the song's download flag through SingerDao and refreshes the adapter. Views learn of changes
 * through the ACTION_REFRESH_VIEW broadcast and read entries by index.
 */
package com.gardelor.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.gardelor.database.SingerDao;
import com.gardelor.db_bean.Table_Original;
import com.gardelor.ui.adapter.MusicListAdapter;
import com.gardelor.widget.MyToast;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.HttpHandler.State;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The accompaniment downloads: kept in the download table of download.db, fetched with
 * HttpUtils.download. Each change of a download's state is saved and announced with the broadcast
 * ACTION_REFRESH_VIEW; a finished download marks its song as downloaded in the song database.
 */
public class DownloadManager {

	/** Song files: <songno>.m4a, or <songno>.mp4 for MV songs (types "2"), as for the preview. */
	private static final String SONG_URL = "http://ftp.karaoke.example/song/";
	/**
	 * This broadcast is sent when a download is added, succeeds, fails or is cancelled. Progress
	 * chunks do not send it.
	 */
	public static final String ACTION_REFRESH_VIEW = "ACTION_REFRESH_VIEW";
	private static final String TABLE = "download";

	private final Context context;
	private final SQLiteDatabase database;
	/**
	 * Holds entries in table id order as loaded, with new entries appended; views index into it
	 * through getDownloadInfo.
	 */
	private final List<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();

	/**
	 * Package-private; DownloadService is the class that creates it.
	 */
	DownloadManager(Context appContext) {
		context = appContext;
		database = appContext.openOrCreateDatabase("download.db", Context.MODE_PRIVATE, null);
		// IF NOT EXISTS keeps saved rows across starts. The columns match what save writes and
		// load reads, one to one.
		database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " state TEXT, downloadUrl TEXT, fileName TEXT, fileSavePath TEXT, progress INTEGER,"
				+ " fileLength INTEGER, autoResume INTEGER, autoRename INTEGER, songNo TEXT, songName TEXT,"
				+ " disc_no TEXT, singerName TEXT, strLen TEXT, lanType TEXT, lanName TEXT, type TEXT,"
				+ " types TEXT, download INTEGER)");
		load();
	}

	/** Reads the saved downloads; one that was running when the process ended is CANCELLED. */
	private void load() {
		Cursor c = database.query(TABLE, null, null, null, null, null, "id");
		try {
			while (c.moveToNext()) {
				DownloadInfo info = new DownloadInfo();
				info.setId(c.getLong(c.getColumnIndex("id")));
				// States are stored by enum name, as save writes them.
				State state = State.valueOf(c.getString(c.getColumnIndex("state")));
				// No handler survives the process, so rows left in WAITING, STARTED or LOADING
				// become CANCELLED and can be restarted through addNewDownload.
				if (state != State.SUCCESS && state != State.FAILURE) {
					state = State.CANCELLED;
				}
				info.setState(state);
				info.setDownloadUrl(c.getString(c.getColumnIndex("downloadUrl")));
				info.setFileName(c.getString(c.getColumnIndex("fileName")));
				info.setFileSavePath(c.getString(c.getColumnIndex("fileSavePath")));
				info.setProgress(c.getLong(c.getColumnIndex("progress")));
				info.setFileLength(c.getLong(c.getColumnIndex("fileLength")));
				info.setAutoResume(c.getInt(c.getColumnIndex("autoResume")) == 1);
				info.setAutoRename(c.getInt(c.getColumnIndex("autoRename")) == 1);
				info.setSongNo(c.getString(c.getColumnIndex("songNo")));
				info.setSongName(c.getString(c.getColumnIndex("songName")));
				info.setDisc_no(c.getString(c.getColumnIndex("disc_no")));
				info.setSingerName(c.getString(c.getColumnIndex("singerName")));
				info.setStrLen(c.getString(c.getColumnIndex("strLen")));
				info.setLanType(c.getString(c.getColumnIndex("lanType")));
				info.setLanName(c.getString(c.getColumnIndex("lanName")));
				info.setType(c.getString(c.getColumnIndex("type")));
				info.setTypes(c.getString(c.getColumnIndex("types")));
				info.setDownload(c.getInt(c.getColumnIndex("download")));
				downloadInfoList.add(info);
			}
		} finally {
			c.close();
		}
	}

	/** Inserts a new entry (setting its id) or updates the saved one. */
	private void save(DownloadInfo info) {
		ContentValues v = new ContentValues();
		v.put("state", info.getState().name());
		v.put("downloadUrl", info.getDownloadUrl());
		v.put("fileName", info.getFileName());
		v.put("fileSavePath", info.getFileSavePath());
		v.put("progress", info.getProgress());
		v.put("fileLength", info.getFileLength());
		v.put("autoResume", info.isAutoResume() ? 1 : 0);
		v.put("autoRename", info.isAutoRename() ? 1 : 0);
		v.put("songNo", info.getSongNo());
		v.put("songName", info.getSongName());
		v.put("disc_no", info.getDisc_no());
		v.put("singerName", info.getSingerName());
		v.put("strLen", info.getStrLen());
		v.put("lanType", info.getLanType());
		v.put("lanName", info.getLanName());
		v.put("type", info.getType());
		v.put("types", info.getTypes());
		v.put("download", info.getDownload());
		// An id of 0 means the entry was never stored. insert returns the new rowid, and later
		// saves use it to update the same row.
		if (info.getId() == 0) {
			info.setId(database.insert(TABLE, null, v));
		} else {
			database.update(TABLE, v, "id = ?", new String[] { String.valueOf(info.getId()) });
		}
	}

	private void refreshViews() {
		context.sendBroadcast(new Intent(ACTION_REFRESH_VIEW));
	}

	public int getDownloadInfoListCount() {
		return downloadInfoList.size();
	}

	public DownloadInfo getDownloadInfo(int index) {
		return downloadInfoList.get(index);
	}

	/**
	 * Linear search over the list; a null songNo never matches any entry.
	 */
	private DownloadInfo findBySongNo(String songNo) {
		for (DownloadInfo info : downloadInfoList) {
			if (songNo != null && songNo.equals(info.getSongNo())) {
				return info;
			}
		}
		return null;
	}

	/**
	 * Starts downloading a song; a song already in the list is started again unless it is
	 * downloading or its file is there. On success the song is marked downloaded through dao and
	 * in the adapter's row.
	 */
	public void addNewDownload(Context ctx, DownloadManager manager, Table_Original song, SingerDao dao,
			MusicListAdapter adapter) {
		DownloadInfo info = findBySongNo(song.songno);
		if (info != null) {
			// A finished download counts only while its file still exists. If the file was
			// deleted, the entry falls through and downloads again.
			if (info.getState() == State.SUCCESS && new File(info.getFileSavePath()).exists()) {
				MyToast.makeText(ctx, "歌曲已下载");
				return;
			}
			HttpHandler<File> handler = info.getHandler();
			// Only a live handler in an active state blocks a restart. A cancelled or failed entry
			// is restarted in place.
			if (handler != null && !handler.isCancelled()
					&& (info.getState() == State.WAITING || info.getState() == State.STARTED
							|| info.getState() == State.LOADING)) {
				MyToast.makeText(ctx, "歌曲下载中。。。");
				return;
			}
		} else {
			// Songs whose types equals Table_Original.FORMAT_MP4 get .mp4, and all others get
			// .m4a. For example, songno 123 of another type is saved to kxiu/song/123.m4a on
			// external storage.
			String ext = Table_Original.FORMAT_MP4.equals(song.types) ? ".mp4" : ".m4a";
			info = new DownloadInfo();
			info.setDownloadUrl(SONG_URL + song.songno + ext);
			info.setFileSavePath(Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/kxiu/song/" + song.songno + ext);
			info.setFileName(song.name);
			// autoResume lets a restarted download continue from the partial file rather than
			// starting over.
			info.setAutoResume(true);
			info.setAutoRename(false);
			info.setSongNo(song.songno);
			info.setSongName(song.name);
			info.setDisc_no(song.disc_no);
			info.setSingerName(song.singer_name);
			info.setStrLen(song.str_len);
			info.setLanType(song.lan_type);
			info.setLanName(song.lan_name);
			info.setType(song.type);
			info.setTypes(song.types);
			info.setDownload(song.download);
			downloadInfoList.add(info);
		}
		// A restart resets the state to WAITING and progress to 0 before saving, so the list shows
		// the new attempt until onStart.
		info.setState(State.WAITING);
		info.setProgress(0);
		save(info);
		// The handler is kept so that removeDownload and stopAllDownload can cancel it, and so
		// addNewDownload can detect a running download.
		info.setHandler(new HttpUtils().download(info.getDownloadUrl(), info.getFileSavePath(),
				info.isAutoResume(), info.isAutoRename(), new ManagerCallBack(info, song, dao, adapter)));
		MyToast.makeText(ctx, "已加入下载列表");
		refreshViews();
	}

	/**
	 * Cancels the transfer, then drops the entry and its row; the partial file is left on disk. A
	 * later callback cannot recreate the row, because save only updates once the id is set.
	 */
	public void removeDownload(DownloadInfo info) throws DbException {
		HttpHandler<File> handler = info.getHandler();
		if (handler != null && !handler.isCancelled()) {
			handler.cancel();
		}
		downloadInfoList.remove(info);
		try {
			database.delete(TABLE, "id = ?", new String[] { String.valueOf(info.getId()) });
		} catch (SQLException e) {
			// SQL failures are rethrown as the DbException declared in the signature.
			throw new DbException(e);
		}
	}

	/** Stops every running download and saves it as CANCELLED. */
	public void stopAllDownload() {
		for (DownloadInfo info : downloadInfoList) {
			HttpHandler<File> handler = info.getHandler();
			// Finished and failed entries are left as they are; only live handlers of other states
			// are cancelled and saved.
			if (handler != null && !handler.isCancelled() && info.getState() != State.SUCCESS
					&& info.getState() != State.FAILURE) {
				handler.cancel();
				info.setState(State.CANCELLED);
				save(info);
			}
		}
	}

	/**
	 * Saves each event of one download, then passes it on to the base callback (the list row's).
	 * The user tag set here is handed on to the base callback.
	 */
	public class ManagerCallBack extends RequestCallBack<File> {

		private final DownloadInfo info;
		private final Table_Original song;
		private final SingerDao dao;
		private final MusicListAdapter adapter;
		/**
		 * Optional second callback, such as the list row's. Every event is passed on to it after
		 * the entry is saved.
		 */
		private RequestCallBack<File> baseCallBack;

		ManagerCallBack(DownloadInfo info, Table_Original song, SingerDao dao, MusicListAdapter adapter) {
			this.info = info;
			this.song = song;
			this.dao = dao;
			this.adapter = adapter;
		}

		public RequestCallBack<File> getBaseCallBack() {
			return baseCallBack;
		}

		/**
		 * userTag is the field inherited from RequestCallBack. Copying it here keeps the base
		 * callback's tag in step with this one's.
		 */
		public void setBaseCallBack(RequestCallBack<File> baseCallBack) {
			this.baseCallBack = baseCallBack;
			if (baseCallBack != null) {
				baseCallBack.setUserTag(userTag);
			}
		}

		@Override
		public void setUserTag(Object userTag) {
			super.setUserTag(userTag);
			if (baseCallBack != null) {
				baseCallBack.setUserTag(userTag);
			}
		}

		@Override
		public void onStart() {
			info.setState(State.STARTED);
			save(info);
			if (baseCallBack != null) {
				baseCallBack.onStart();
			}
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			// Each progress report is written to the database, so the saved progress is always the
			// last value reported.
			info.setState(State.LOADING);
			info.setFileLength(total);
			info.setProgress(current);
			save(info);
			if (baseCallBack != null) {
				baseCallBack.onLoading(total, current, isUploading);
			}
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			info.setState(State.SUCCESS);
			save(info);
			// The saved state comes first, then the song database flag, the in-memory song and the
			// adapter, so the redraw already sees download 1.
			dao.updateSongStatus(info.getSongNo(), 1);
			song.download = 1;
			adapter.notifyDataSetChanged();
			if (baseCallBack != null) {
				baseCallBack.onSuccess(responseInfo);
			}
			refreshViews();
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			// The FAILURE state survives a restart of the process through load, and addNewDownload
			// will start the entry again.
			info.setState(State.FAILURE);
			save(info);
			if (baseCallBack != null) {
				baseCallBack.onFailure(error, msg);
			}
			refreshViews();
		}

		@Override
		public void onCancelled() {
			info.setState(State.CANCELLED);
			save(info);
			if (baseCallBack != null) {
				baseCallBack.onCancelled();
			}
			refreshViews();
		}
	}
}
