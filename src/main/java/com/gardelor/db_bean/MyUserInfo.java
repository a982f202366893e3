/*
 * Keeps the signed-in user's profile in one shared object that extends java.util.Observable, next
 * to static device and token values reached through static accessors. getInstance builds that
 * object on first use, and setInstance can swap it out. Only setHeadview_url and setUser_id call
 * noticeDataChange, which flags the object as changed and calls its registered observers. Every
 * other setter changes its field silently, so code that wants observers refreshed after those
 * setters must call noticeDataChange itself. Two static helpers turn a JSON object string into a
 * flat key-to-value map: one reads the top level and one reads the object under "data".
 */
package com.gardelor.db_bean;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUserInfo extends Observable {
	/**
	 * Static, so the token is shared by every MyUserInfo object and outlives setInstance swapping
	 * the profile; it has getmAccessToken and setmAccessToken, while tokensecret has no accessor
	 * here.
	 */
	public static String mAccessToken;
	public static String tokensecret;
	public static int photoCount=0;
	/**
	 * deviceId stays empty until setDeviceId is called, while device and androidsys start from the
	 * platform Build values read when the class loads and can be overwritten by their setters.
	 */
	public static String deviceId = "";
	public static String device = Build.MODEL;
	public static String androidsys = Build.VERSION.RELEASE;
	public static MyUserInfo instance = null;

	/**
	 * Fields with no initializer, or set to null, return null from their getters on a fresh
	 * profile, whereas user_id, name, mobile, type, city, headview_url and gift start as empty
	 * strings, so callers must handle both cases.
	 */
	private String version;
	private String user_id = "";
	private String name = "";
	private String mobile = "";
	private String type = "";
	private String sex;
	private String city = "";
	private String headview_url = "";
	private String age;
	private String address;
	/**
	 * Both coordinates start at 1.0 rather than 0 until a location is set.
	 */
	private double longitude = 1.0d;
	private double latitude = 1.0d;
	private String createDate = null;
	private String deleteDate = null;
	private String sign_name = null;
	private String judgelevelName = null;
	private String user_levelName = null;
	/**
	 * money and judgelevel start as the string "0", not null.
	 */
	private String money = "0";
	private String gift = "";
	private String jx_ispay = null;
	private String jx_summv = null;
	private String jx_pay_count = null;
	private String jx_score = null;
	private String jx_firstLogin = null;
	private String level = null;
	private String judgelevel = "0";
	private String jx_store_count = null;
	private String jx_photo_count = null;
	private String jx_fans_count = null;
	private String playSum = null;
	private String flowerSum = null;
	private String vipendDate = null;
	private String blogId = null;

	/**
	 * Private, so outside code gets the profile from getInstance rather than building its own.
	 */
	private MyUserInfo() {
	}

	public static String getAndroidsys() {
		return androidsys;
	}

	public static String getDevice() {
		return device;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static MyUserInfo getInstance() {
		// The first check skips the lock once the object exists; the second check, inside the
		// lock, stops a thread that waited there from building a second object after another
		// thread already did.
		if (instance == null) {
			synchronized (MyUserInfo.class) {
				if (instance == null)
					instance = new MyUserInfo();
			}
		}

		return instance;
	}

	public static String getmAccessToken() {
		return mAccessToken;
	}

	public static void setAndroidsys(String androidsys) {
		MyUserInfo.androidsys = androidsys;
	}

	public static void setDevice(String device) {
		MyUserInfo.device = device;
	}

	public static void setDeviceId(String deviceId) {
		MyUserInfo.deviceId = deviceId;
	}

	/**
	 * Replacing the object does not carry over observers registered on the old one; passing null
	 * makes the next getInstance build a fresh, empty profile.
	 */
	public static void setInstance(MyUserInfo instance) {
		MyUserInfo.instance = instance;

	}

	public static void setmAccessToken(String mAccessToken) {
		MyUserInfo.mAccessToken = mAccessToken;

	}

	/**
	 * Returns null for null or blank input and for text that fails to parse; otherwise it returns
	 * one entry per top-level key, so {"a":1,"b":{"c":2}} gives a mapped to 1 and b mapped to a
	 * JSONObject, since nested values are not flattened.
	 */
	public static Map<String, Object> toMap(String data) {
		Map<String, Object> map = null;
		try {
			if (data == null || data.trim().length() == 0) {
				return map;
			}
			JSONObject object = new JSONObject(data);
			java.util.Iterator<?> iterator = object.keys();
			map = new HashMap<String, Object>();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				map.put(key, object.get(key));
			}
			return map;
		} catch (JSONException e) {
			// The error is only printed, so a parse failure returns null just like blank input.
			e.printStackTrace();
		}
		return map;
	}

	public static Map<String, Object> toMapQQw(String data) {
		Map<String, Object> map = null;
		try {
			if (data == null || data.trim().length() == 0) {
				return map;
			}
			JSONObject object = new JSONObject(data);

			// optString turns a nested object into its JSON text, so both {"data":{"id":"7"}} and
			// a "data" string holding object JSON parse on the next line into a map such as id to
			// "7"; if "data" is missing or not an object, that parse fails and the method returns
			// null.
			String dataJson = object.optString("data");
			object = new JSONObject(dataJson);
			java.util.Iterator<?> iterator = object.keys();
			map = new HashMap<String, Object>();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				map.put(key, object.get(key));
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	public String getAddress() {
		return address;
	}

	public String getAge() {
		return age;
	}

	public String getBlogId() {
		return blogId;
	}

	public String getCity() {
		return city;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDeleteDate() {
		return deleteDate;
	}

	public String getFlowerSum() {
		return flowerSum;
	}

	public String getGift() {
		return gift;
	}

	public String getHeadview_url() {
		return headview_url;
	}

	public String getJudgelevel() {
		return judgelevel;
	}

	public String getJudgelevelName() {
		return judgelevelName;
	}

	public String getJx_fans_count() {
		return jx_fans_count;
	}

	public String getJx_firstLogin() {
		return jx_firstLogin;
	}

	public String getJx_ispay() {
		return jx_ispay;
	}

	public String getJx_pay_count() {
		return jx_pay_count;
	}

	public String getJx_photo_count() {
		return jx_photo_count;
	}

	public String getJx_score() {
		return jx_score;
	}

	public String getJx_store_count() {
		return jx_store_count;
	}

	public String getJx_summv() {
		return jx_summv;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getLevel() {
		return level;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public String getPlaySum() {
		return playSum;
	}

	public String getSex() {
		return sex;
	}

	public String getSign_name() {
		return sign_name;
	}

	public String getType() {
		return type;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_levelName() {
		return user_levelName;
	}

	public String getVersion() {
		return version;
	}

	public String getVipendDate() {
		return vipendDate;
	}

	/**
	 * 通知观察者 数据已更改，让其刷新
	 */
	public void noticeDataChange() {
		// setChanged must come first, because Observable.notifyObservers does nothing unless the
		// changed flag is set; it then clears the flag and calls each observer on the current
		// thread.
		setChanged();
		notifyObservers();
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBlogId(String blogId) {
		this.blogId = blogId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDeleteDate(String deleteDate) {
		this.deleteDate = deleteDate;
	}

	public void setFlowerSum(String flowerSum) {
		this.flowerSum = flowerSum;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public void setHeadview_url(String headview_url) {
		this.headview_url = headview_url;
		// Notifies after the field is stored, so observers read the new value.
		noticeDataChange();
	}

	public void setJudgelevel(String judgelevel) {
		this.judgelevel = judgelevel;
	}

	public void setJudgelevelName(String judgelevelName) {
		this.judgelevelName = judgelevelName;
	}

	public void setJx_fans_count(String jx_fans_count) {
		this.jx_fans_count = jx_fans_count;
	}

	public void setJx_firstLogin(String jx_firstLogin) {
		this.jx_firstLogin = jx_firstLogin;
	}

	public void setJx_ispay(String jx_ispay) {
		this.jx_ispay = jx_ispay;
	}

	public void setJx_pay_count(String jx_pay_count) {
		this.jx_pay_count = jx_pay_count;
	}

	public void setJx_photo_count(String jx_photo_count) {
		this.jx_photo_count = jx_photo_count;
	}

	public void setJx_score(String jx_score) {
		this.jx_score = jx_score;
	}

	public void setJx_store_count(String jx_store_count) {
		this.jx_store_count = jx_store_count;
	}

	public void setJx_summv(String jx_summv) {
		this.jx_summv = jx_summv;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlaySum(String playSum) {
		this.playSum = playSum;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSign_name(String sign_name) {
		this.sign_name = sign_name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
		// Same order as setHeadview_url: store the value first, then notify.
		noticeDataChange();
	}

	public void setUser_levelName(String user_levelName) {
		this.user_levelName = user_levelName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVipendDate(String vipendDate) {
		this.vipendDate = vipendDate;
	}
}
