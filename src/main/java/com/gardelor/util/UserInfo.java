/*
 * Holds one user's profile as strings, filled in by the XML reader through its setters. Every
 * field starts as "0", so a tag missing from the file leaves "0" rather than null, and only userId
 * can be read back.
 */
package com.gardelor.util;

public final class UserInfo {
	
	/**
	 * Each field keeps "0" until its setter runs; the setters store any value they are given,
	 * including null.
	 */
	private String deviceId = "0";
	private String version = "0";
	private String userId = "0";//注册后UserId
	private String blogId = "0";
	private String level = "0";//应用等级
	private String levelName = "0";//等级名称
	private String type = "0";//登陆方式
	private String sex = "0";
	private String accessToken = "0";//登陆返回的连接Token
	private String tokenSecret = "0";//登陆返回的连接TokenSecret
	private String userName = "0";
	private String userTel = "0";
	private String extraInfo = "0";
	
	/**
	 * Both dates are kept as the raw text from the file; nothing here parses them or checks their
	 * range.
	 */
	private String dateBegin = "0";//权限开始时间
	private String dateEnd = "0";//权限结束 时间
	private String remark = "0";
	private String userAddr = "0";
	private String photoCount = "0";


	public final void setTokenSecret(String tokenSecret) {
		this.tokenSecret = tokenSecret;
	}

	public final void setPhotoCount(String photoCount) {
		this.photoCount = photoCount;
	}

	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public final void setVersion(String version) {
		this.version = version;
	}
	/**
	 * The only getter, so the other fields can be set from outside but not read.
	 */
	public final String getUserId() {
		return userId;
	}
	public final void setUserId(String userId) {
		this.userId = userId;
	}
	public final void setBlogId(String blogId) {
		this.blogId = blogId;
	}
	public final void setLevel(String level) {
		this.level = level;
	}
	public final void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public final void setType(String type) {
		this.type = type;
	}
	public final void setSex(String sex) {
		this.sex = sex;
	}
	public final void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public final void setUserName(String userName) {
		this.userName = userName;
	}
	public final void setUserTel(String userTel) {
		this.userTel = userTel;
	}
	public final void setDateBegin(String dateBegin) {
		this.dateBegin = dateBegin;
	}
	public final void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final void setUserAddr(String userAddr) {
		this.userAddr = userAddr;
	}

}
