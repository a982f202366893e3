/*
 * Forms album photo URLs. For user "42" and index 3 the result is the large upload base URL
 * followed by "42_3.jpg".
 */
package com.gardelor.util;

/**
 * Album photos are named userId + "_" + index + ".jpg" (see DB_Photo) under
 * AppConfig.largeUploadImageUrl; index 0 is the avatar.
 */
public final class PhotoUrls {

	public static String getUserPhotoUrl(String userId, int index) {
		return AppConfig.largeUploadImageUrl + userId + "_" + index + ".jpg";
	}
}
