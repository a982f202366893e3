/*
 * Builds image URLs by appending a file name to a base URL held in AppConfig. The avatar delegates
 * to PhotoUrls, so avatars and album photos share one naming scheme.
 */
package com.gardelor.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Image addresses built from the image base URLs in AppConfig (server_image_url setting).
 */
public final class ImageUrls {

	/**
	 * The avatar is photo 0 of the user: userId + "_0.jpg".
	 */
	public static String getSmallImageUrl(String userId) {
		return PhotoUrls.getUserPhotoUrl(userId, 0);
	}

	/**
	 * Singer picture, named by the URL-encoded singer name, under "star/".
	 */
	public static String getStarUrl(String singerName) {
		String name = singerName;
		try {
			// A space would encode as '+', which is swapped for '%20' to keep the name valid in a
			// path, so "A B" becomes "A%20B". If encoding throws, the unencoded name is used.
			name = URLEncoder.encode(singerName, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return AppConfig.serverImageUrl + "star/" + name + ".jpg";
	}

	/**
	 * Same form as GiftStoreAdapter: giftImageUrl + id + ".jpg".
	 */
	public static String getGiftUrl(String giftId) {
		return AppConfig.giftImageUrl + giftId + ".jpg";
	}
}
