/*
 * Downloads lyric files for a song number into the app's lyrics directory, reads them back as
 * text, and parses TRC lyrics into rows for a view. A download is skipped when the target file
 * already exists, which is why the redownload path deletes the TRC file first. Files are named by
 * song number plus a ".trc" or ".lrc" suffix, and the same name is used for both the download URL
 * and the local path, so the read methods find exactly what the downloads wrote.
 */
package com.gardelor.widget.lyrics;

import com.gardelor.util.AppConfig;
import com.gardelor.widget.lyrics.trc.DefaultTrcBuilder;
import com.gardelor.widget.lyrics.trc.ITrcBuilder;
import com.gardelor.widget.lyrics.trc.ITrcView;
import com.gardelor.widget.lyrics.trc.TrcRow;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 歌词Helper类, 主要下载歌词、读取歌词、转化为TRC格式歌词等
 */
public class LyricsHelper {
	
	private static final String TRC = ".trc";
	private static final String LRC = ".lrc";
	
	
	/**
	 * Builds the remote URL and the local path from songNo plus the suffix. An existing local file
	 * triggers onFileExists instead of a request, and each download callback is forwarded only
	 * when listener is non-null.
	 */
	private static void downLoadLyrics(String songNo, String type, final DownloadListener listener) {
		
		String baseLyricsUrl = "http://lyrics.example/trc/"+songNo;
		String downloadUrl = (baseLyricsUrl+type);
		String path = AppConfig.lyricsDir+songNo+type;

		File file = new File(path);
		if (file.exists()) {
			if (listener != null) {
				listener.onFileExists();
			}
			return;
		}
		HttpUtils http = new HttpUtils();
		http.download(downloadUrl,
				path, false, false,
				new RequestCallBack<File>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (listener != null) {
							listener.onFailure(msg);
						}
					}

					@Override
					public void onLoading(long total, long current,boolean isUploading) {
						if (listener != null) {
							listener.onLoading(total, current);
						}
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						if (listener != null) {
							listener.onSuccess();
						}
					}

				});
	}

	public static void downLoadLyricsTrc(String songNo, final DownloadListener listener) {
		
		downLoadLyrics(songNo, TRC, listener);
	}

	public static void downLoadLyricsLrc(String songNo, final DownloadListener listener) {
		downLoadLyrics(songNo, LRC, listener);
	}
	
	/**
	 * A type of 0 selects the TRC file and any other value selects LRC. Returns null when the file
	 * is absent or reading throws; otherwise empty and whitespace-only lines are dropped and the
	 * rest are joined, each ending in "\r\n", decoded with the platform default charset.
	 */
	private static String getLyricsStr(String songNo, int type) {
		File dir = new File(AppConfig.lyricsDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String fileType = "";
		if (type == 0) {
			fileType = TRC;
		} else {
			fileType = LRC;
		}
		File _file = new File(AppConfig.lyricsDir + songNo + fileType);
		if (_file.exists()) {
			StringBuilder sb = new StringBuilder();
			FileInputStream fis = null;
			InputStreamReader isr = null;
			BufferedReader br = null;
			try {
				fis = new FileInputStream(_file);
				isr = new InputStreamReader(fis);
				br = new BufferedReader(isr);
				String line = "";
				while ((line = br.readLine()) != null) {
					if (!line.trim().equals("")) {
						sb.append(line + "\r\n");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (isr != null) {
					try {
						isr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return sb.toString();
		} else {
			return null;
		}
	}

	public static String getLyricsTrc(String songNo) {
		return getLyricsStr(songNo, 0);
	}

	public static String getLyricsLrc(String songNo) {
		return getLyricsStr(songNo, 1);
	}
	
	/**
	 * Deleting the existing TRC file first is what makes downLoadLyrics fetch again; otherwise it
	 * would only report onFileExists.
	 */
	public static void reDownLoadLyricsTrc(String songNo, final DownloadListener listener) {
		File dir = new File(AppConfig.lyricsDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File _file = new File(AppConfig.lyricsDir + songNo + TRC);
		if (_file.exists()) {
			_file.delete();
		}
		
		downLoadLyrics(songNo, TRC, listener);
	} 
	
	/**
	 * 根据歌词编号设置歌词
	 * 
	 * @param songNo
	 * @param v
	 */
	public static void setTrcView(String songNo, ITrcView v) {

		// If no TRC file is stored, trcStr is null, the builder returns null, and the view
		// receives null rather than an empty list.
		String trcStr = getLyricsTrc(songNo);
		ITrcBuilder builder = new DefaultTrcBuilder();
		List<TrcRow> list = builder.getLrcRows(trcStr);
		v.setTrc(list);
	}

	/**
	 * Receives download progress; when the file is already on disk, onFileExists is the only
	 * callback made.
	 */
	public interface DownloadListener {

		public abstract void onFailure(String msg);
		
		public abstract void onSuccess();
		
		public abstract void onLoading(long total, long current);
		
		public abstract void onFileExists();
	}

}
