/*
 * Describes one file download: its id, xUtils HttpHandler and State, URL, save path, progress
 * against total length, resume and rename flags, plus the song details shown for it. The handler
 * carries @Transient, which the xUtils database mapper skips, so only the plain fields are stored.
 * equals and hashCode look only at id, so in sets and maps two objects with the same id stand for
 * the same download, whatever else differs.
 */
package com.gardelor.download;

import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.HttpHandler.State;

import java.io.File;
import java.io.Serializable;

public class DownloadInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized objects readable after compatible class
	 * changes.
	 */
	private static final long serialVersionUID = 1234234324L;
	/**
	 * Sole identity for equals and hashCode; it is 0 until setId is called, so objects not yet
	 * given an id all compare equal.
	 */
	private long id;

	@Transient
	private HttpHandler<File> handler;
	private State state;
	private String downloadUrl;
	private String fileName;
	private String fileSavePath;
	/**
	 * progress and fileLength are longs, so a percentage in integer math must multiply before
	 * dividing: 512 * 100 / 2048 gives 25, whereas 512 / 2048 * 100 gives 0.
	 */
	private long progress;
	private long fileLength;
	private boolean autoResume;
	private boolean autoRename;
	/** 歌曲编号 */
	private String songNo;
	/** 歌曲名字 */
	private String songName;
	private String disc_no;
	/** 歌手名 */
	private String singerName;
	/** 歌曲时长 */
	private String strLen;
	/** 歌曲语言参数 */
	private String lanType;
	/** 歌曲语言 */
	private String lanName;
	/** 歌曲分类 */
	private String type;
	/** 歌曲声道 */
	private String voicePos;
	/** 搜索 首字母 */
	private String firstChar;
	private String createDate;
	private String timesTotal;
	/** 歌曲 下载次数 */
	private int download;
	/** 消费珠 */
	private String price;
	
	private String types;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// instanceof is false for null and for other types, so those return false without reading
		// id.
		if (!(o instanceof DownloadInfo)) {
			return false;
		}
		DownloadInfo that = (DownloadInfo) o;
		return this.id == that.id;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDisc_no() {
		return disc_no;
	}

	public int getDownload() {
		return download;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public long getFileLength() {
		return fileLength;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public String getFirstChar() {
		return firstChar;
	}

	public HttpHandler<File> getHandler() {
		return handler;
	}

	public long getId() {
		return id;
	}

	public String getLanName() {
		return lanName;
	}

	public String getLanType() {
		return lanType;
	}

	public String getPrice() {
		return price;
	}

	public long getProgress() {
		return progress;
	}

	public String getSingerName() {
		return singerName;
	}

	public String getSongName() {
		return songName;
	}

	public String getSongNo() {
		return songNo;
	}

	public State getState() {
		return state;
	}

	public String getStrLen() {
		return strLen;
	}

	public String getTimesTotal() {
		return timesTotal;
	}

	public String getType() {
		return type;
	}

	public String getTypes() {
		return types;
	}

	public String getVoicePos() {
		return voicePos;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XORing its high and low halves, the same result as
		// Long.hashCode, and stays consistent with equals because both use only id; id 5 gives 5,
		// and id 0x100000001 becomes 0x100000000, whose low int is 0.
		return (int) (id ^ (id >>> 32));
	}

	public boolean isAutoRename() {
		return autoRename;
	}

	public boolean isAutoResume() {
		return autoResume;
	}

	public void setAutoRename(boolean autoRename) {
		this.autoRename = autoRename;
	}

	public void setAutoResume(boolean autoResume) {
		this.autoResume = autoResume;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDisc_no(String disc_no) {
		this.disc_no = disc_no;
	}

	public void setDownload(int download) {
		this.download = download;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public void setFirstChar(String firstChar) {
		this.firstChar = firstChar;
	}

	public void setHandler(HttpHandler<File> handler) {
		this.handler = handler;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLanName(String lanName) {
		this.lanName = lanName;
	}

	public void setLanType(String lanType) {
		this.lanType = lanType;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public void setSongNo(String songNo) {
		this.songNo = songNo;
	}

	public void setState(State state) {
		this.state = state;
	}

	public void setStrLen(String strLen) {
		this.strLen = strLen;
	}

	public void setTimesTotal(String timesTotal) {
		this.timesTotal = timesTotal;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public void setVoicePos(String voicePos) {
		this.voicePos = voicePos;
	}

	@Override
	public String toString() {
		// Prints the transfer fields first and then the song details; handler appears through its
		// own toString.
		return "DownloadInfo [id=" + id + ", handler=" + handler + ", state="
				+ state + ", downloadUrl=" + downloadUrl + ", fileName="
				+ fileName + ", fileSavePath=" + fileSavePath + ", progress="
				+ progress + ", fileLength=" + fileLength + ", autoResume="
				+ autoResume + ", autoRename=" + autoRename + ", songNo="
				+ songNo + ", songName=" + songName + ", disc_no=" + disc_no
				+ ", singerName=" + singerName + ", strLen=" + strLen
				+ ", lanType=" + lanType + ", lanName=" + lanName + ", type="
				+ type + ", voicePos=" + voicePos + ", firstChar=" + firstChar
				+ ", createDate=" + createDate + ", timesTotal=" + timesTotal
				+ ", download=" + download + ", price=" + price + "]";
	}

}
