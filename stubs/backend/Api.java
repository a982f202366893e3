/*
 * Stand-in for the app's backend server: the "*.action" calls built in
 * com.gardelor.util.ApiRequests plus storefar.php and pic.php. State is one JSON object of tables
 * (lists of string-valued rows), saved to <data>/state.json after every change. Races, stores,
 * gifts, banners, lyrics and settings come from seed.json, the songs from the app's song database.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Each action name maps to a handler that a register method stores, and call runs it under the
 * object's lock. Unless the name starts with Select or ends in .php, call then writes the whole
 * in-memory table object to state.json; SelectMymvById saves by itself because it raises a play
 * count. An unknown name has no handler, so callers check has first. The constructor turns each
 * race's startDays and endDays into dates, loads any existing state, registers the handlers, and
 * adds seed users only when no state file existed. Fields go in through o as strings and are read
 * back with num, where unparsable text counts as 0.
 */
final class Api {

	/** One request: its params (a missing key reads as "") and the uploaded "file" part, if any. */
	static final class Request {
		final Map<String, String> p;
		final byte[] file;

		Request(Map<String, String> p, byte[] file) {
			this.p = p;
			this.file = file;
		}

		String s(String k) {
			String v = p.get(k);
			return v == null || v.equals("null") ? "" : v.trim();
		}

		int i(String k, int def) {
			return s(k).matches("-?\\d{1,9}") ? Integer.parseInt(s(k)) : def;
		}
	}

	private final JSONObject seed, ftp;
	private final String base;
	private final File www, stateFile;
	private final int ftpPort;
	private final JSONObject db;
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, Function<Request, Object>> actions = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	Api(JSONObject seed, File data, int ftpPort) throws IOException {
		this.seed = seed;
		this.ftp = seed.getJSONObject("ftp");
		this.base = seed.getString("publicBase");
		this.www = new File(data, "www");
		this.stateFile = new File(data, "state.json");
		this.ftpPort = ftpPort;
		for (Object x : seed.getJSONArray("races")) {
			JSONObject race = (JSONObject) x;
			race.put("start_date", date(race.remove("startDays")));
			race.put("end_date", date(race.remove("endDays")));
		}
		boolean fresh = !stateFile.exists();
		db = fresh ? new JSONObject() : JSON.parseObject(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8));
		registerUsers();
		registerMvs();
		registerChats();
		registerGifts();
		registerParties();
		registerRaces();
		if (fresh) seedUsers();
	}

	boolean has(String action) {
		return actions.containsKey(action);
	}

	synchronized Object call(String action, Request r) {
		Object out = actions.get(action).apply(r);
		if (!action.startsWith("Select") && !action.endsWith(".php")) save();
		return out;
	}

	synchronized String smsCode(String mobile) {
		return codes.get(mobile);
	}

	private void save() {
		try {
			Files.write(stateFile.toPath(), JSON.toJSONString(db).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			System.err.println("backend: cannot save state: " + e);
		}
	}

	// ---------------------------------------------------------------- helpers

	private static String date(Object daysFromNow) {
		long t = System.currentTimeMillis() + (daysFromNow == null ? 0 : ((Number) daysFromNow).longValue() * 86400000L);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
	}

	static JSONObject o(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int k = 0; k < kv.length; k += 2) o.put((String) kv[k], String.valueOf(kv[k + 1]));
		return o;
	}

	private static JSONObject copy(JSONObject from, Object... kv) {
		JSONObject o = new JSONObject(true);
		o.putAll(from);
		o.putAll(o(kv));
		return o;
	}

	static JSONObject ok(Object... kv) {
		return copy(o(kv), "server_result", "0");
	}

	static JSONObject err(String code, String reason) {
		return o("server_result", code, "error_reason", reason);
	}

	private JSONArray tableRows(String table) {
		if (db.getJSONArray(table) == null) db.put(table, new JSONArray());
		return db.getJSONArray(table);
	}

	private Stream<JSONObject> q(String table) {
		return tableRows(table).stream().map(x -> (JSONObject) x);
	}

	private Stream<JSONObject> q(String table, String k, String v) {
		return q(table).filter(x -> v.equals(x.getString(k)));
	}

	private long count(String table, String k, String v) {
		return q(table, k, v).count();
	}

	private int sum(String table, String k, String v, String field) {
		return q(table, k, v).mapToInt(x -> num(x, field)).sum();
	}

	private JSONObject row(String table, String k, String v) {
		return v.isEmpty() ? null : q(table, k, v).findFirst().orElse(null);
	}

	static JSONObject find(JSONArray a, String k, String v) {
		return a.stream().map(x -> (JSONObject) x).filter(x -> v.equals(x.getString(k))).findFirst().orElse(null);
	}

	private JSONObject insert(String table, String idKey, JSONObject r) {
		if (idKey != null) {
			JSONObject ids = db.getJSONObject("ids") != null ? db.getJSONObject("ids") : new JSONObject();
			db.put("ids", ids);
			ids.put(table, ids.getIntValue(table) + 1);
			r.put(idKey, ids.getString(table));
		}
		r.put("createDate", date(null));
		tableRows(table).add(r);
		return r;
	}

	private void remove(String table, Predicate<JSONObject> which) {
		tableRows(table).removeIf(x -> which.test((JSONObject) x));
	}

	private static double toDouble(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	private static int num(JSONObject r, String k) {
		return (int) toDouble(r.getString(k));
	}

	/** Highest value of k first, then the newest id. */
	private static Comparator<JSONObject> desc(String k, String id) {
		return Comparator.comparingInt((JSONObject x) -> -num(x, k)).thenComparingInt(x -> -num(x, id));
	}

	/** Page is 1-based, size defaults to 21, past the end gives []. */
	private static JSONArray page(Request r, List<JSONObject> all) {
		int size = Math.max(1, r.i("size", 21)), from = (Math.max(1, r.i("page", 1)) - 1) * size;
		return new JSONArray(from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
	}

	private static double dist(double lat1, double lon1, String lat, String lon) {
		double r = Math.PI / 180, lat2 = toDouble(lat), a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((toDouble(lon) - lon1) * r / 2);
		return 2 * 6371 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
	}

	private int rule(String k) {
		return seed.getJSONObject("rules").getIntValue(k);
	}

	private void on(String name, Function<Request, Object> h) {
		actions.put(name, h);
	}

	// ---------------------------------------------------------------- users

	private JSONObject user(String id) {
		return row("users", "user_id", id);
	}

	private String name(String uid) {
		JSONObject u = user(uid);
		return u == null ? "" : u.getString("name");
	}

	private String avatarUrl(String uid) {
		return base + "image/photo/" + uid + "_0.jpg";
	}

	private void addMoney(JSONObject u, int delta) {
		u.put("money", String.valueOf(num(u, "money") + delta));
	}

	private boolean follows(String who, String whom) {
		return q("follows", "user_id", who).anyMatch(f -> whom.equals(f.getString("to_user_id")));
	}

	private int photoCount(String uid) {
		return q("photos", "user_id", uid).mapToInt(x -> num(x, "n") + 1).max().orElse(0);
	}

	/** A user as every user-shaped reply needs it: stored fields (private ones only for the user) and counts. */
	private JSONObject profile(JSONObject u, String viewer) {
		String id = u.getString("user_id");
		long fans = count("follows", "to_user_id", id), flowers = count("flowers", "to_user_id", id);
		int gifts = sum("giftlog", "to_user_id", id, "num"), plays = sum("mvs", "user_id", id, "play_count");
		int level = 1 + (int) (flowers + gifts) / 10;
		JSONArray names = seed.getJSONArray("levelNames");
		String levelName = names.getString(Math.min(level, names.size()) - 1);
		JSONObject o = copy(u, "jx_fans_count", fans, "countfriend", fans, "jx_pay_count", count("follows", "user_id", id),
				"jx_summv", count("mvs", "user_id", id), "jx_photo_count", photoCount(id),
				"jx_store_count", count("stores", "user_id", id), "gift", gifts, "flower", flowers,
				"flowerSum", flowers, "play_count", plays, "playSum", plays, "jx_score", flowers + gifts,
				"level", level, "judgelevel", level, "judgelevelName", levelName, "user_levelName", levelName,
				"jx_levelName", levelName, "jx_ispay", follows(viewer, id) ? "1" : "0",
				"headview_url", avatarUrl(id), "img_url", avatarUrl(id), "server_result", "0");
		o.remove("password");
		if (!id.equals(viewer)) for (String k : new String[]{"blogId", "mobile", "iphoneId", "money"}) o.remove(k);
		return o;
	}

	private JSONObject newUser(String name, String blogId, String type) {
		JSONObject u = insert("users", "user_id", o("blogId", blogId, "type", type, "sex", "1", "age", "",
				"address", "", "sign_name", "", "mobile", "", "password", "", "money", rule("newUserMoney"),
				"latitude", "0", "longitude", "0", "jx_firstLogin", "1", "deleteDate", "", "vipendDate", ""));
		u.put("name", name.isEmpty() ? "用户" + u.getString("user_id") : name);
		return u;
	}

	private Object sendCode(String mobile) {
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(mobile, code);
		System.out.println("SMS code for " + mobile + ": " + code);
		return ok();
	}

	private boolean codeOk(Request r) {
		boolean ok = !r.s("regcode").isEmpty() && r.s("regcode").equals(codes.get(r.s("mobile")));
		if (ok) codes.remove(r.s("mobile"));
		return ok;
	}

	private void registerUsers() {
		on("UserLogin", r -> {
			String blogId = r.s("blogId");
			if (blogId.isEmpty()) return err("1", "账号不能为空");
			JSONObject u = row("users", "blogId", blogId);
			if (u == null && r.s("type").equals("3")) return err("1", "账号不存在");
			if (u == null) u = newUser(r.s("nickname"), blogId, r.s("type"));
			else u.put("jx_firstLogin", "0");
			for (String k : new String[]{"iphoneId", "version", "device", "ios"}) u.put(k, r.s(k));
			if (toDouble(r.s("latitude")) != 0 || toDouble(r.s("longitude")) != 0) u.putAll(o("latitude", r.s("latitude"), "longitude", r.s("longitude")));
			return profile(u, u.getString("user_id"));
		});
		on("RegUserLogin", r -> {
			JSONObject u = row("users", "mobile", r.s("mobile"));
			return u == null || !u.getString("password").equals(r.s("password")) ? err("1", "手机号或密码错误") : ok("blogId", u.getString("blogId"));
		});
		on("SendRegSms", r -> !r.s("phoneno").matches("\\d{5,15}") ? err("1", "手机号码格式错误")
				: row("users", "mobile", r.s("phoneno")) != null ? err("2", "该手机号已注册") : sendCode(r.s("phoneno")));
		on("SendFgtSms", r -> row("users", "mobile", r.s("phoneno")) == null ? err("2", "该手机号未注册") : sendCode(r.s("phoneno")));
		on("RegUser", r -> {
			if (!codeOk(r)) return err("1", "手机号码或验证码错误");
			if (row("users", "mobile", r.s("mobile")) != null) return err("2", "该手机号已注册");
			if (r.s("password").isEmpty()) return err("3", "密码不能为空");
			JSONObject u = newUser("", "m" + Long.toHexString(random.nextLong() & Long.MAX_VALUE), "3");
			u.putAll(o("mobile", r.s("mobile"), "password", r.s("password")));
			return ok("user_id", u.getString("user_id"));
		});
		on("ReFgtPwd", r -> {
			JSONObject u = row("users", "mobile", r.s("mobile"));
			if (u == null || !codeOk(r)) return err("1", "手机号码或验证码错误");
			if (r.s("password").isEmpty()) return err("3", "密码不能为空");
			u.put("password", r.s("password"));
			return ok();
		});
		on("ResetPwd", r -> {
			JSONObject u = row("users", "mobile", r.s("mobile"));
			if (u == null || !u.getString("password").equals(r.s("password"))) return err("1", "原密码错误");
			if (r.s("newpwd").isEmpty()) return err("3", "密码不能为空");
			u.put("password", r.s("newpwd"));
			return ok();
		});
		Function<Boolean, Function<Request, Object>> bind = withPwd -> r -> {
			JSONObject u = row("users", "blogId", r.s("blogId")), other = row("users", "mobile", r.s("mobile"));
			if (u == null) return err("2", "账号不存在");
			if (!codeOk(r)) return err("1", "手机号码或验证码错误");
			if (other != null && other != u) return err("3", "该手机号已绑定其他账号");
			u.put("mobile", r.s("mobile"));
			if (withPwd) u.put("password", r.s("password"));
			return ok();
		};
		on("BindMobile", bind.apply(true));
		on("ChangeMobile", bind.apply(false));
		on("UpdateUser", r -> {
			JSONObject u = user(r.s("jx_user_id"));
			if (u == null) return err("2", "用户不存在");
			for (String k : new String[]{"sign_name", "sex", "address", "age", "name"}) if (r.p.get(k) != null) u.put(k, r.s(k));
			return ok();
		});
		on("SelectUserById", r -> user(r.s("userId")) == null ? err("2", "用户不存在") : profile(user(r.s("userId")), r.s("jx_user_id")));
		on("InsertMyFace", r -> savePhoto(r, 0));
		on("InsertMyPhotos", r -> savePhoto(r, Math.max(1, photoCount(r.s("jx_user_id")))));
		on("SelectMyphotos", r -> new JSONArray(q("photos", "user_id", r.s("userId")).sorted(Comparator.comparingInt(x -> num(x, "n")))
				.map(x -> o("photo", x.getString("photo"), "createDate", x.getString("createDate"))).collect(Collectors.toList())));
		on("DeleteMyPhotos", r -> {
			String name = r.s("jx_user_id") + "_" + r.s("photoId");
			remove("photos", x -> x.getString("photo").equals(name + ".jpg"));
			new File(www, "image/photo/" + name + ".jpg").delete();
			new File(www, "image/photo/" + name + "_L.jpg").delete();
			return ok();
		});
		on("InsertFriends", r -> {
			String me = r.s("jx_user_id"), to = r.s("userId");
			if (user(me) == null || user(to) == null || me.equals(to)) return err("2", "不能关注");
			if (!follows(me, to)) insert("follows", null, o("user_id", me, "to_user_id", to));
			return ok("jx_pay_count", count("follows", "user_id", me));
		});
		on("DeleteFriend", r -> {
			String me = r.s("jx_user_id"), to = r.s("userId");
			remove("follows", f -> me.equals(f.getString("user_id")) && to.equals(f.getString("to_user_id")));
			return ok("jx_pay_count", count("follows", "user_id", me));
		});
		on("SelectUserMyFans", r -> followList(r, "to_user_id", "user_id"));
		on("SelectUserMyPay", r -> followList(r, "user_id", "to_user_id"));
		Function<Request, Object> users = r -> {
			String sex = r.s("sex"), name = r.s("name"), me = r.s("jx_user_id");
			int min = r.i("minage", 0), max = r.i("maxage", 200);
			double lat = toDouble(r.s("latitude")), lon = toDouble(r.s("longitude"));
			return page(r, q("users").filter(u -> !u.getString("user_id").equals(me))
					.filter(u -> name.isEmpty() ? sex.matches("2?|" + u.getString("sex"))
							&& (u.getString("age").isEmpty() || num(u, "age") >= min && num(u, "age") <= max)
							: u.getString("name").contains(name))
					.sorted(Comparator.comparingDouble(u -> dist(lat, lon, u.getString("latitude"), u.getString("longitude"))))
					.map(u -> copy(profile(u, me), "newly_date", u.getString("createDate"))).toList());
		};
		on("SelectNearUser", users);
		on("SelectUserByName", users);
	}

	private Object savePhoto(Request r, int n) {
		String uid = r.s("jx_user_id"), name = uid + "_" + n;
		if (user(uid) == null) return err("2", "用户不存在");
		if (r.file == null || r.file.length == 0) return err("3", "没有上传文件");
		try {
			new File(www, "image/photo").mkdirs();
			Files.write(new File(www, "image/photo/" + name + ".jpg").toPath(), r.file);
			Files.write(new File(www, "image/photo/" + name + "_L.jpg").toPath(), r.file);
		} catch (IOException e) {
			return err("3", "保存失败");
		}
		remove("photos", x -> x.getString("photo").equals(name + ".jpg"));
		insert("photos", null, o("user_id", uid, "n", n, "photo", name + ".jpg"));
		return ok("photo", name + ".jpg", "url", base + "image/photo/" + name + ".jpg");
	}

	private Object followList(Request r, String key, String other) {
		String uid = r.s("userId");
		List<JSONObject> rows = new ArrayList<>();
		q("follows", key, uid).forEach(f -> {
			JSONObject u = user(f.getString(other));
			if (u != null) rows.add(0, copy(profile(u, r.s("jx_user_id")), "createDate", f.getString("createDate"),
					"isfriend", follows(uid, u.getString("user_id")) ? "1" : "0"));
		});
		return page(r, rows);
	}

	// ---------------------------------------------------------------- recordings

	private JSONObject mv(String id) {
		return row("mvs", "mymv_id", id);
	}

	/** A recording with every field the MV beans read. */
	private JSONObject mvRow(JSONObject mv, String viewer) {
		String id = mv.getString("mymv_id"), uid = mv.getString("user_id");
		JSONObject p = user(uid) == null ? new JSONObject() : profile(user(uid), viewer);
		long chats = count("chats", "mymv_id", id), likes = count("stores", "mymv_id", id);
		return copy(mv, "id", id, "userName", p.getString("name"), "sex", p.getString("sex"), "level", p.getString("level"),
				"sign_name", p.getString("sign_name"), "user_levelName", p.getString("user_levelName"),
				"countfriend", p.getString("countfriend"), "img_url", avatarUrl(uid),
				"flower", count("flowers", "mymv_id", id), "jx_play_count", mv.getString("play_count"),
				"jx_chatCount", chats, "chatCount", chats, "jx_like_count", likes, "like_count", likes,
				"gift", sum("giftlog", "mymv_id", id, "num"), "giftMoney", sum("giftlog", "mymv_id", id, "money"),
				"jx_share_count", count("shares", "mymv_id", id), "chros_count", "0", "isChros", "0", "down_count", "0",
				"upload", "1", "ismymv", uid.equals(viewer) ? "1" : "0", "isMepay", follows(viewer, uid) ? "1" : "0",
				"jx_islike", q("stores", "mymv_id", id).anyMatch(s -> viewer.equals(s.getString("user_id"))) ? "1" : "0",
				"jx_photo_count", p.getString("jx_photo_count"), "latitude", p.getString("latitude"),
				"longitude", p.getString("longitude"), "chat_table", id, "server_result", "0");
	}

	private JSONArray mvList(Request r, Stream<JSONObject> mvs, String orderBy) {
		return page(r, mvs.map(m -> mvRow(m, r.s("jx_user_id"))).sorted(desc(orderBy, "mymv_id")).toList());
	}

	private Object insertMv(Request r, String raceId) {
		String uid = r.s("jx_user_id"), name = r.s("remoteFileName"), type = raceId.isEmpty() ? r.s("mv_type") : "";
		File f = new File(www, "mymv/" + name);
		if (user(uid) == null) return err("2", "用户不存在");
		if (name.isEmpty() || name.contains("/") || !f.isFile()) return err("3", "文件未上传");
		String isVideo = type.isEmpty() ? name.endsWith(".mp4") ? "1" : "0" : type;
		remove("mvs", m -> name.equals(m.getString("remoteFileName")));
		JSONObject mv = insert("mvs", "mymv_id", o("user_id", uid, "song_name", r.s("songName"),
				"songNo", r.s("songno"), "singer_name", r.s("singer_nam"), "isVideo", isVideo, "mv_type", isVideo,
				"remoteFileName", name, "ftpurl", base + "mymv/" + name, "ftpUrlOriginal", r.s("ftpurl"),
				"fileSize", f.length(), "iPhoneId", r.s("iPhoneId"), "race_id", raceId, "play_count", "0"));
		return ok("mymv_id", mv.getString("mymv_id"), "ftpurl", mv.getString("ftpurl"));
	}

	private void registerMvs() {
		on("InsertMymv", r -> insertMv(r, ""));
		on("InsertRacemv", r -> race(r.s("raceId")) == null ? err("2", "比赛不存在") : insertMv(r, r.s("raceId")));
		on("SelectMymv", r -> {
			switch (r.s("flag")) {
				case "newly": return mvList(r, q("mvs"), "mymv_id");
				case "maxgift": return mvList(r, q("mvs"), "giftMoney");
				case "betterchros": return mvList(r, q("mvs"), "flower");
				case "mypay": return mvList(r, q("mvs").filter(m -> follows(r.s("jx_user_id"), m.getString("user_id"))), "mymv_id");
				default: return page(r, q("mvs").map(m -> mvRow(m, r.s("jx_user_id"))).map(m -> copy(m, "hot", num(m, "flower") + num(m, "play_count")))
						.sorted(desc("hot", "mymv_id")).toList());
			}
		});
		on("SelectMvByUserId", r -> mvList(r, q("mvs", "user_id", r.s("userId")), "mymv_id"));
		on("SelectMymvById", r -> {
			JSONObject mv = mv(r.s("mvId").isEmpty() ? r.s("recordId") : r.s("mvId"));
			if (mv == null) return err("2", "作品不存在");
			mv.put("play_count", String.valueOf(num(mv, "play_count") + 1));
			save();
			return mvRow(mv, r.s("jx_user_id"));
		});
		on("DeleteMymv", r -> {
			JSONObject mv = mv(r.s("mvId"));
			if (mv == null) return err("2", "作品不存在");
			if (!mv.getString("user_id").equals(r.s("jx_user_id"))) return err("1", "只能删除自己的作品");
			for (String tb : new String[]{"mvs", "stores", "chats", "flowers", "shares", "giftlog"})
				remove(tb, x -> r.s("mvId").equals(x.getString("mymv_id")));
			new File(www, "mymv/" + mv.getString("remoteFileName")).delete();
			return ok("mvId", r.s("mvId"));
		});
		on("SelectSameSongs", r -> mvList(r, q("mvs").filter(m -> r.s("songNo").isEmpty()
				? r.s("name").equals(m.getString("song_name")) : r.s("songNo").equals(m.getString("songNo"))), "flower"));
		on("InsertMyStore", r -> {
			String me = r.s("jx_user_id"), id = r.s("mvId");
			if (user(me) == null || mv(id) == null) return err("2", "作品不存在");
			if (q("stores", "user_id", me).anyMatch(s -> id.equals(s.getString("mymv_id")))) return err("3", "已经收藏过了");
			insert("stores", null, o("user_id", me, "mymv_id", id));
			return ok();
		});
		on("SelectMyStore", r -> {
			List<JSONObject> rows = new ArrayList<>();
			q("stores", "user_id", r.s("userId")).map(s -> mv(s.getString("mymv_id"))).filter(Objects::nonNull)
					.forEach(mv -> rows.add(0, mvRow(mv, r.s("jx_user_id"))));
			return page(r, rows);
		});
		on("SendFlower", r -> {
			JSONObject u = user(r.s("jx_user_id")), mv = mv(r.s("mvId"));
			if (u == null || mv == null) return err("2", "作品不存在");
			String day = date(null).substring(0, 10);
			long today = q("flowers", "user_id", u.getString("user_id")).filter(f -> f.getString("createDate").startsWith(day)).count();
			int cost = today < rule("freeFlowersPerDay") ? 0 : rule("flowerPrice");
			if (num(u, "money") < cost) return err("2", "金币不足");
			addMoney(u, -cost);
			insert("flowers", null, o("user_id", u.getString("user_id"), "to_user_id", mv.getString("user_id"),
					"mymv_id", mv.getString("mymv_id"), "cost", cost, "iphoneId", r.s("iphoneId")));
			return ok("thisMoney", cost, "money", u.getString("money"));
		});
		on("UpdateMoneyForShareMv", r -> {
			JSONObject u = user(r.s("jx_user_id"));
			if (u == null || mv(r.s("mvId")) == null) return err("2", "作品不存在");
			if (q("shares", "user_id", r.s("jx_user_id")).anyMatch(s -> r.s("mvId").equals(s.getString("mymv_id"))))
				return err("4", "多次分享没有奖励哦");
			insert("shares", null, o("user_id", r.s("jx_user_id"), "mymv_id", r.s("mvId")));
			addMoney(u, rule("shareMoney"));
			return ok("thisMoney", rule("shareMoney"), "money", u.getString("money"));
		});
		on("ReportReason", r -> ok("report_id", insert("reports", "report_id", copy(new JSONObject(new HashMap<>(r.p)))).getString("report_id")));
		on("Feedback", r -> ok("feedback_id", insert("feedback", "feedback_id", copy(new JSONObject(new HashMap<>(r.p)))).getString("feedback_id")));
	}

	// ---------------------------------------------------------------- comments and messages

	private boolean unread(JSONObject x, String uid) {
		return x.getJSONArray("unread") != null && x.getJSONArray("unread").contains(uid);
	}

	private void registerChats() {
		on("InsertChat", r -> {
			String me = r.s("jx_user_id"), to = r.s("touserId").isEmpty() ? "0" : r.s("touserId");
			JSONObject mv = mv(r.s("mvId"));
			if (user(me) == null || mv == null) return err("2", "作品不存在");
			if (r.s("content").isEmpty()) return err("3", "内容不能为空");
			JSONArray unread = new JSONArray();
			for (String u : new String[]{mv.getString("user_id"), to}) if (!u.equals(me) && !u.equals("0") && !unread.contains(u)) unread.add(u);
			boolean reply = !to.equals("0");
			insert("chats", "chat_id", o("mymv_id", mv.getString("mymv_id"), "user_id", me, "to_user_id", to,
					"to_userName", reply ? r.s("to_user_name") : "", "content", r.s("content"),
					"from_chat_id", reply && !r.s("from_chat_id").isEmpty() ? r.s("from_chat_id") : "0",
					"from_content", reply ? r.s("from_content") : "")).put("unread", unread);
			return ok();
		});
		on("SelectChatByMvId", r -> {
			long total = count("chats", "mymv_id", r.s("mvId"));
			JSONObject out = ok("chat_table", r.s("mvId"));
			out.put("jx_chats", page(r, q("chats", "mymv_id", r.s("mvId")).sorted(desc("chat_id", "chat_id")).map(c -> {
				JSONObject p = user(c.getString("user_id")) == null ? new JSONObject() : profile(user(c.getString("user_id")), "");
				JSONObject x = copy(c, "userName", p.getString("name"), "judgelevel", p.getString("judgelevel"),
						"judgelevelName", p.getString("judgelevelName"), "sumchat", total);
				x.remove("unread");
				return x;
			}).toList()));
			return out;
		});
		on("UpdateChat", r -> {
			q("chats", "mymv_id", r.s("mvId")).forEach(c -> c.getJSONArray("unread").remove(r.s("jx_user_id")));
			return ok();
		});
		on("SelectChat", r -> {
			String me = r.s("userId");
			Map<String, List<JSONObject>> byMv = q("chats").filter(c -> !me.equals(c.getString("user_id")) && mv(c.getString("mymv_id")) != null
							&& (me.equals(c.getString("to_user_id")) || me.equals(mv(c.getString("mymv_id")).getString("user_id"))))
					.collect(Collectors.groupingBy(c -> c.getString("mymv_id"), LinkedHashMap::new, Collectors.toList()));
			List<JSONObject> rows = new ArrayList<>();
			byMv.forEach((id, cs) -> {
				JSONObject last = cs.get(cs.size() - 1), mv = mv(id);
				rows.add(o("mymv_id", id, "song_name", mv.getString("song_name"), "mv_userName", name(mv.getString("user_id")),
						"user_id", last.getString("user_id"), "userName", name(last.getString("user_id")),
						"content", last.getString("content"), "createDate", last.getString("createDate"),
						"chat_id", last.getString("chat_id"), "jx_noReadNum", cs.stream().filter(c -> unread(c, me)).count()));
			});
			rows.sort(desc("chat_id", "chat_id"));
			return page(r, rows);
		});
		on("InsertMessages", r -> {
			if (user(r.s("jx_user_id")) == null || user(r.s("touserId")) == null) return err("2", "用户不存在");
			if (r.s("content").isEmpty()) return err("3", "内容不能为空");
			insert("msgs", "msg_id", o("user_id", r.s("jx_user_id"), "to_user_id", r.s("touserId"), "content", r.s("content"), "isRead", "0"));
			return ok();
		});
		on("SelectMessages", r -> {
			String me = r.s("jx_user_id");
			Map<String, List<JSONObject>> byUser = q("msgs").filter(m -> me.equals(m.getString("user_id")) || me.equals(m.getString("to_user_id")))
					.collect(Collectors.groupingBy(m -> m.getString(me.equals(m.getString("user_id")) ? "to_user_id" : "user_id"),
							LinkedHashMap::new, Collectors.toList()));
			List<JSONObject> rows = new ArrayList<>();
			byUser.forEach((other, ms) -> {
				JSONObject last = ms.get(ms.size() - 1);
				rows.add(o("user_id", other, "userName", name(other), "content", last.getString("content"),
						"createDate", last.getString("createDate"), "msg_id", last.getString("msg_id"),
						"jx_noReadNum", ms.stream().filter(m -> me.equals(m.getString("to_user_id")) && m.getString("isRead").equals("0")).count()));
			});
			rows.sort(desc("msg_id", "msg_id"));
			return page(r, rows);
		});
		on("SelectMessagesByUserId", r -> {
			String me = r.s("jx_user_id"), other = r.s("userId");
			JSONObject out = ok("user_id", me, "userName", name(me), "to_user_id", other, "touserName", name(other));
			out.put("jx_msgs", page(r, q("msgs").filter(m -> (me + "/" + other).equals(m.getString("user_id") + "/" + m.getString("to_user_id"))
							|| (other + "/" + me).equals(m.getString("user_id") + "/" + m.getString("to_user_id")))
					.sorted(desc("msg_id", "msg_id")).map(m -> o("user_id", m.getString("user_id"), "to_user_id", m.getString("to_user_id"),
							"type", "0", "mymv_id", "", "ftpurl", "", "content", m.getString("content"), "createDate", m.getString("createDate")))
					.toList()));
			return out;
		});
		on("UpdateMessage", r -> {
			q("msgs", "user_id", r.s("userId")).filter(m -> r.s("jx_user_id").equals(m.getString("to_user_id"))).forEach(m -> m.put("isRead", "1"));
			return ok();
		});
		on("SelectNoReadNum", r -> ok("noReadMsg", q("msgs", "to_user_id", r.s("jx_user_id")).filter(m -> m.getString("isRead").equals("0")).count(),
				"noReadChat", q("chats").filter(c -> unread(c, r.s("jx_user_id"))).count()));
	}

	// ---------------------------------------------------------------- gifts and coins

	private JSONObject giftHead(String id) {
		JSONObject g = find(seed.getJSONArray("gifts"), "gift_id", id);
		return copy(g == null ? new JSONObject() : g, "photo", base + "image/gift/" + id + ".jpg");
	}

	/** Gift log rows grouped by key, with totals, ranked by money. */
	private JSONArray giftSums(Request r, Stream<JSONObject> log, String key, Function<String, JSONObject> head) {
		List<JSONObject> rows = new ArrayList<>();
		log.collect(Collectors.groupingBy(g -> g.getString(key), LinkedHashMap::new, Collectors.toList())).forEach((k, gs) -> {
			int n = gs.stream().mapToInt(g -> num(g, "num")).sum();
			rows.add(copy(head.apply(k), "sumNum", n, "sumGift", n, "sumMoney", gs.stream().mapToInt(g -> num(g, "money")).sum(),
					"getMoney", gs.stream().mapToInt(g -> num(g, "getMoney")).sum()));
		});
		rows.sort(desc("sumMoney", "sumNum"));
		for (int k = 0; k < rows.size(); k++) rows.get(k).put("position", String.valueOf(k + 1));
		return page(r, rows);
	}

	private void registerGifts() {
		on("SelectGift", r -> page(r, seed.getJSONArray("gifts").stream().map(x -> giftHead(((JSONObject) x).getString("gift_id")))
				.map(g -> copy(g, "giftnum", q("giftlog", "mymv_id", r.s("mvId"))
						.filter(l -> l.getString("gift_id").equals(g.getString("gift_id"))).mapToInt(l -> num(l, "num")).sum())).toList()));
		on("SendGift", r -> {
			JSONObject u = user(r.s("jx_user_id")), g = find(seed.getJSONArray("gifts"), "gift_id", r.s("gift")), mv = mv(r.s("mvId"));
			JSONObject to = user(mv != null ? mv.getString("user_id") : r.s("touserId"));
			int n = r.i("jx_nums", 0);
			if (u == null || to == null || g == null || n < 1) return err("2", "参数错误");
			int cost = num(g, "price") * n, gain = num(g, "get_price") * n;
			if (num(u, "money") < cost) return err("3", "金币不足");
			addMoney(u, -cost);
			addMoney(to, gain);
			insert("giftlog", null, o("user_id", u.getString("user_id"), "to_user_id", to.getString("user_id"),
					"mymv_id", mv == null ? "" : mv.getString("mymv_id"), "gift_id", g.getString("gift_id"), "num", n, "money", cost, "getMoney", gain));
			return ok("money", u.getString("money"));
		});
		on("SelectGiftByMvid", r -> giftSums(r, q("giftlog", "mymv_id", r.s("mvId")), "gift_id", this::giftHead));
		on("SelectGiftDetailByMvid", r -> giftSums(r, q("giftlog", "mymv_id", r.s("mvId")), "user_id", id -> o("user_id", id, "userName", name(id))));
		on("SelectGiftByUserId", r -> giftSums(r, q("giftlog", "to_user_id", r.s("userId")), "gift_id", this::giftHead));
		on("PayMoneyInfo", r -> {
			JSONObject u = user(r.s("user_id"));
			if (u == null || r.s("trade_no").isEmpty()) return err("2", "参数错误");
			if (row("pays", "trade_no", r.s("trade_no")) == null) {
				insert("pays", null, o("user_id", r.s("user_id"), "trade_no", r.s("trade_no"), "goldcoin", r.i("goldcoin", 0), "money", r.s("money")));
				addMoney(u, r.i("goldcoin", 0));
			}
			return ok("goldcoin", u.getString("money"), "money", u.getString("money"));
		});
	}

	// ---------------------------------------------------------------- parties

	private void registerParties() {
		on("InsertParty", r -> {
			JSONObject u = user(r.s("jx_user_id"));
			if (u == null) return err("2", "用户不存在");
			if (num(u, "money") < rule("partyMoney")) return err("3", "金币不足");
			addMoney(u, -rule("partyMoney"));
			JSONObject p = insert("parties", "party_id", o("user_id", r.s("jx_user_id"), "isEnd", "0", "persons", "1"));
			for (String k : new String[]{"longitude", "latitude", "type", "mode", "maxPersons", "name", "remark", "city", "date", "money", "store", "mobile"})
				p.put(k, r.s(k));
			insert("partyMembers", null, o("party_id", p.getString("party_id"), "user_id", r.s("jx_user_id"),
					"said_before", r.s("remark"), "said_after", "", "phone", r.s("mobile")));
			return ok("party_id", p.getString("party_id"), "thisMoney", rule("partyMoney"), "money", u.getString("money"));
		});
		on("SelectParty", r -> {
			String ago = r.s("isAgo"), now = date(null);
			double lat = toDouble(r.s("latitude")), lon = toDouble(r.s("longitude"));
			return page(r, q("parties").filter(p -> ago.equals("2") == (p.getString("isEnd").equals("1") || !p.getString("date").isEmpty() && p.getString("date").compareTo(now) < 0))
					.map(p -> copy(p, "userName", name(p.getString("user_id")), "distance", dist(lat, lon, p.getString("latitude"), p.getString("longitude"))))
					.sorted(ago.equals("1") ? Comparator.comparingDouble(p -> toDouble(p.getString("distance"))) : desc("party_id", "party_id")).toList());
		});
		on("SelectPartyById", r -> page(r, q("partyMembers", "party_id", r.s("party_id"))
				.map(m -> copy(m, "userName", name(m.getString("user_id")), "star", "0.0")).toList()));
		on("JoinParty", r -> {
			JSONObject p = row("parties", "party_id", r.s("party_id"));
			String me = r.s("jx_user_id");
			long n = count("partyMembers", "party_id", r.s("party_id"));
			if (p == null || user(me) == null) return err("2", "聚会不存在");
			if (p.getString("isEnd").equals("1")) return err("3", "聚会已结束");
			if (q("partyMembers", "party_id", r.s("party_id")).anyMatch(m -> me.equals(m.getString("user_id")))) return err("4", "已经报名");
			if (num(p, "maxPersons") > 0 && n >= num(p, "maxPersons")) return err("5", "人数已满");
			insert("partyMembers", null, o("party_id", r.s("party_id"), "user_id", me, "said_before", r.s("said_before"), "said_after", "", "phone", ""));
			p.put("persons", String.valueOf(n + 1));
			return ok();
		});
		on("PartyEnd", r -> {
			JSONObject p = row("parties", "party_id", r.s("party_id"));
			if (p == null || !p.getString("user_id").equals(r.s("jx_user_id"))) return err("2", "只有发起人可以结束聚会");
			p.put("isEnd", "1");
			return ok();
		});
	}

	// ---------------------------------------------------------------- races, stores, banners, settings

	private JSONObject race(String id) {
		return find(seed.getJSONArray("races"), "race_id", id);
	}

	/** A race's entries ranked by flowers, with position. */
	private List<JSONObject> raceRank(String raceId) {
		List<JSONObject> l = q("mvs", "race_id", raceId).map(m -> mvRow(m, "")).sorted(desc("flower", "mymv_id")).toList();
		for (int k = 0; k < l.size(); k++) l.get(k).putAll(o("position", k + 1, "race_id", raceId));
		return l;
	}

	private JSONObject raceRow(JSONObject race, String me) {
		String id = race.getString("race_id");
		List<JSONObject> rank = raceRank(id);
		JSONObject first = rank.isEmpty() ? o("user_id", "", "userName", "") : rank.get(0);
		return copy(race, "imgurl", base + "image/race/" + id + ".jpg",
				"isend", race.getString("end_date").compareTo(date(null)) < 0 ? "1" : "0", "persons", count("raceJoins", "race_id", id),
				"isjoin", q("raceJoins", "race_id", id).anyMatch(j -> me.equals(j.getString("user_id"))) ? "1" : "0",
				"isupload", rank.stream().anyMatch(m -> me.equals(m.getString("user_id"))) ? "1" : "0",
				"firstUserId", first.getString("user_id"), "user_name", first.getString("userName"), "server_result", "0");
	}

	private void registerRaces() {
		on("SelectRace", r -> page(r, seed.getJSONArray("races").stream().map(x -> raceRow((JSONObject) x, r.s("jx_user_id")))
				.filter(x -> x.getString("isend").equals(r.s("isEnd").equals("1") ? "1" : "0")).toList()));
		on("SelectRaceById", r -> race(r.s("raceId")) == null ? err("2", "比赛不存在") : raceRow(race(r.s("raceId")), r.s("userId")));
		on("JoinRace", r -> {
			JSONObject race = race(r.s("race_id"));
			String me = r.s("user_id");
			if (race == null || user(me) == null) return err("2", "比赛不存在");
			if (raceRow(race, me).getString("isend").equals("1")) return err("3", "比赛已结束");
			remove("raceJoins", j -> me.equals(j.getString("user_id")) && r.s("race_id").equals(j.getString("race_id")));
			insert("raceJoins", null, o("race_id", r.s("race_id"), "user_id", me, "name", r.s("name"), "city", r.s("city"),
					"age", r.s("age"), "mobile", r.s("mobile")));
			return ok();
		});
		on("SelectRacetops", r -> page(r, raceRank(r.s("race_id"))));
		on("SelectMvInRace", r -> page(r, raceRank(r.s("raceId"))));
		on("SelectSelfPosition", r -> raceRank(r.s("race_id")).stream().filter(m -> r.s("user_id").equals(m.getString("user_id")))
				.findFirst().map(m -> (Object) m).orElse(err("2", "还没有上传作品")));
		on("storefar.php", r -> {
			JSONObject at = r.s("data").startsWith("{") ? JSON.parseObject(r.s("data")) : new JSONObject(new HashMap<>(r.p));
			double lat = toDouble(at.getString("latitude")), lon = toDouble(at.getString("longitude"));
			JSONArray stores = seed.getJSONArray("stores");
			List<JSONObject> rows = new ArrayList<>();
			for (int k = 0; k < stores.size(); k++) {
				JSONObject s = stores.getJSONObject(k);
				rows.add(copy(s, "img_url", base + "image/store/" + (k + 1) + ".jpg", "distance",
						String.format(Locale.US, "%.2f", dist(lat, lon, s.getString("latitude"), s.getString("longitude")))));
			}
			rows.sort(Comparator.comparingDouble(x -> toDouble(x.getString("distance"))));
			return new JSONArray(new ArrayList<>(rows));
		});
		on("pic.php", r -> {
			JSONArray b = seed.getJSONArray("banners"), out = new JSONArray();
			for (int k = 0; k < b.size(); k++) out.add(copy(b.getJSONObject(k), "pic", base + "image/banner/" + (k + 1) + ".jpg"));
			return out;
		});
		on("SelectSetting", r -> copy(seed.getJSONObject("settings"), "upload_ftpurl", ftp.get("host"), "upload_ftpurl_ios", ftp.get("host"),
				"upload_ftpusr", ftp.get("user"), "upload_ftpusr_ios", ftp.get("user"), "upload_ftppwd", ftp.get("password"),
				"upload_ftppwd_ios", ftp.get("password"), "upload_ftpport", ftpPort, "download_ftpurl", ftp.get("host"),
				"download_ftppwd", ftp.get("password"), "serverURL", base, "mymvURL", base + "mymv/", "server_image_url", base + "image/",
				"party_money", rule("partyMoney"), "app_download_url", base + "apk/" + apkName(seed), "server_result", "0"));
		on("SelectSongVersion", r -> ok("name", "songs", "version", seed.getJSONObject("settings").getString("songVersion"), "ftpurl", base + "song/"));
	}

	static String apkName(JSONObject seed) {
		return "KShow_" + seed.getJSONObject("settings").getString("version") + ".apk";
	}

	/** First start: the seed users, each with one recording copied from a seed song file. */
	private void seedUsers() throws IOException {
		JSONArray users = seed.getJSONArray("users");
		for (int k = 0; k < users.size(); k++) {
			JSONObject s = users.getJSONObject(k), u = newUser(s.getString("name"), "seed" + (k + 1), "3");
			for (String f : new String[]{"sex", "age", "address", "sign_name", "mobile", "password"}) u.put(f, s.getString(f));
			JSONObject song = find(seed.getJSONArray("songs"), "songNo", s.getString("songNo"));
			String ext = song.getString("types").equals("2") ? ".mp4" : ".m4a", remote = "seed-" + u.getString("user_id") + "-" + song.getString("songNo") + ext;
			File src = BackendServer.songFile(www, song);
			if (!src.isFile()) continue;
			new File(www, "mymv").mkdirs();
			Files.copy(src.toPath(), new File(www, "mymv/" + remote).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			Map<String, String> p = new HashMap<>(Map.of("jx_user_id", u.getString("user_id"), "remoteFileName", remote,
					"songName", song.getString("name"), "songno", song.getString("songNo"), "singer_nam", song.getString("singer")));
			insertMv(new Request(p, null), "");
		}
		save();
	}
}
