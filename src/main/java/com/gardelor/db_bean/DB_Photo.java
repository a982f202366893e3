/*
 * Holds a photo file name and date, and derives URLs and ids from the name.
 */
package com.gardelor.db_bean;

import com.gardelor.util.AppConfig;

public class DB_Photo {
	
	public String photo; //图片文件名
	public String createDate; //创建日期

	public String getLargePhotoUrl() {
		// Example: "u1_35.jpg" gives the base URL plus "u1_35_L.jpg".
		return AppConfig.largeUploadImageUrl + photo.replace(".jpg", "_L.jpg");
	}

	public String getPhotoId() {
		// Takes the text between the first "_" and the first "."; "u1_35.jpg" gives "35". photo
		// must not be null.
		return photo.substring(photo.indexOf("_") + 1, photo.indexOf("."));
	}

}
