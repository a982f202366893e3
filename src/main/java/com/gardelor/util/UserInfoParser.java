/*
 * Copies user fields from a JSON string into the MyUserInfo singleton. The string is parsed into a
 * string map, and each known key with a non-null value overwrites the matching field. Missing or
 * null keys keep the earlier value, so a partial answer updates only what it contains.
 */
package com.gardelor.util;

import com.gardelor.db_bean.MyUserInfo;

import java.util.Map;

public final class UserInfoParser {
	
	public static void applyUserInfo(String info){
		@SuppressWarnings("unchecked")
		Map<String, String> result = JsonUtil.parseStringMap(info);
		MyUserInfo u = MyUserInfo.getInstance();
		// Each field follows this pattern. Only a null value is skipped, so an empty string still
		// overwrites the old value.
		if (result.get("gift") != null) {
			u.setGift(result.get("gift"));
		}
		if (result.get("address") != null) {
			u.setAddress(result.get("address"));
		}
		if (result.get("age") != null) {
			u.setAge(result.get("age"));
		}
		if (result.get("blogId") != null) {
			u.setBlogId(result.get("blogId"));
		}
		if (result.get("createDate") != null) {
			u.setCreateDate(result.get("createDate"));
		}
		if (result.get("deleteDate") != null) {
			u.setDeleteDate(result.get("deleteDate"));
		}
		if (result.get("flowerSum") != null) {
			u.setFlowerSum(result.get("flowerSum"));
		}
		if (result.get("judgelevel") != null) {
			u.setJudgelevel(result.get("judgelevel"));
		}
		if (result.get("judgelevelName") != null) {
			u.setJudgelevelName(result.get("judgelevelName"));
		}
		if (result.get("jx_fans_count") != null) {
			u.setJx_fans_count(result.get("jx_fans_count"));
		}
		if (result.get("jx_firstLogin") != null) {
			u.setJx_firstLogin(result.get("jx_firstLogin"));
		}
		if (result.get("jx_ispay") != null) {
			u.setJx_ispay(result.get("jx_ispay"));
		}
		if (result.get("jx_pay_count") != null) {
			u.setJx_pay_count(result.get("jx_pay_count"));
		}
		if (result.get("jx_photo_count") != null) {
			u.setJx_photo_count(result.get("jx_photo_count"));
		}
		if (result.get("jx_score") != null) {
			u.setJx_score(result.get("jx_score"));
		}
		if (result.get("jx_store_count") != null) {
			u.setJx_store_count(result.get("jx_store_count"));
		}
		if (result.get("jx_summv") != null) {
			u.setJx_summv(result.get("jx_summv"));
		}
		// latitude and longitude are parsed as double. A value such as "abc" throws, the error is
		// printed, the field keeps its old value, and the remaining keys are still applied.
		if (result.get("latitude") != null) {
			try {
				u.setLatitude(Double.parseDouble(result.get("latitude")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (result.get("level") != null) {
			u.setLevel(result.get("level"));
		}
		if (result.get("longitude") != null) {
			try {
				u.setLongitude(Double.parseDouble(result.get("longitude")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (result.get("money") != null) {
			u.setMoney(result.get("money"));
		}
		if (result.get("name") != null) {
			u.setName(result.get("name"));
		}
		if (result.get("playSum") != null) {
			u.setPlaySum(result.get("playSum"));
		}
		if (result.get("sex") != null) {
			u.setSex(result.get("sex"));
		}
		if (result.get("sign_name") != null) {
			u.setSign_name(result.get("sign_name"));
		}
		if (result.get("type") != null) {
			u.setType(result.get("type"));
		}
		if (result.get("user_levelName") != null) {
			u.setUser_levelName(result.get("user_levelName"));
		}
		if (result.get("version") != null) {
			u.setVersion(result.get("version"));
		}
		if (result.get("vipendDate") != null) {
			u.setVipendDate(result.get("vipendDate"));
		}
		// user_id is what MusicUploadListener and RequestManager.requestWithLogin test for
		// emptiness, so this value decides whether the user counts as logged in.
		if (result.get("user_id") != null) {
			u.setUser_id(result.get("user_id"));
		}
		if (result.get("headview_url") != null) {
			u.setHeadview_url(result.get("headview_url"));
		}
		if (result.get("mobile") != null) {
			u.setMobile(result.get("mobile"));
		}
	}
}
