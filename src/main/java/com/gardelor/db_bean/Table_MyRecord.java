/*
 * Serializable holder for one song record, keeping the server URL, song and singer details, local
 * file path, length, size, user id and type codes as public strings. toString prints every field
 * for logging.
 */
package com.gardelor.db_bean;

import java.io.Serializable;

public class Table_MyRecord implements Serializable {

	@Override
	public String toString() {
		return "Table_MyRecord [ftpUrl=" + ftpUrl + ", songNo=" + songNo
				+ ", songName=" + songName + ", singerName=" + singerName
				+ ", singTime=" + singTime + ", filePath=" + filePath
				+ ", timeLen=" + timeLen + ", type=" + type + ", lanType="
				+ lanType + ", fileSize=" + fileSize + ", userId=" + userId
				+ ", types=" + types + ", mv_type=" + mv_type + "]";
	}

	public String ftpUrl;
	public String songNo;// 歌曲编号
	public String songName;// 歌曲名字
	public String singerName;// 歌手名
	public String singTime;// 唱歌时间
	public String filePath;// 保存路径
	/**
	 * Lengths and sizes are kept as strings, so any arithmetic on them needs parsing first.
	 */
	public String timeLen;// 歌曲总时长
	public String type;
	public String userId;// 用户id
	public String types;
	public String fileSize;
	public String mv_type;// 歌曲类型
	public String lanType;

}
