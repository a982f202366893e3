/*
 * Stand-in for the app's servers: the HTTP backend (every action in com.gardelor.util.ApiRequests,
 * storefar.php, pic.php and the files the app fetches by URL) and the FTP server that takes the
 * recording uploads (download/Uploading.java). The app keeps its own host names and reaches this
 * server through http.proxyHost/http.proxyPort, so requests are routed by path only.
 *
 * java backend.BackendServer [--http-port 8080] [--ftp-port 21] [--ftp-host 127.0.0.1] [--data DIR]
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BackendServer {

	private static final String SONG_DB = "src/main/res/raw/ksong";
	private static final int SONG_SECONDS = 30;
	private static final Pattern SONG_FILE = Pattern.compile("/song/(\\d+)\\.(m4a|mp4)");

	private final File data;
	private final JSONArray songs;
	private final Api api;
	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final FtpServer ftp;
	private final int ftpPort;

	private BackendServer(int httpPort, int ftpPort, File data) throws IOException, FtpException {
		this.data = data;
		JSONObject seed = loadSeed(data);
		// Another loopback address lets several servers take the FTP port the app uses.
		if (System.getProperty("backend.ftp.host") != null)
			seed.getJSONObject("ftp").put("host", System.getProperty("backend.ftp.host"));
		seed.put("songs", songs = songs());
		File www = new File(data, "www");
		makeFiles(seed, www);
		api = new Api(seed, data, ftpPort);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		http.start();

		File home = new File(www, "mymv");
		home.mkdirs();
		JSONObject f = seed.getJSONObject("ftp");
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress(f.getString("host"));
		lf.setPort(ftpPort);
		DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
		dc.setPassiveAddress(f.getString("host"));
		dc.setPassiveExternalAddress(f.getString("host"));
		dc.setPassivePorts(f.getString("passivePorts"));
		lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
		sf.addListener("default", lf.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser u = new BaseUser();
		u.setName(f.getString("user"));
		u.setPassword(f.getString("password"));
		u.setHomeDirectory(home.getAbsolutePath());
		u.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		users.save(u);
		sf.setUserManager(users);
		ftp = sf.createServer();
		try {
			ftp.start();
		} catch (FtpException | RuntimeException e) {
			http.stop(0);
			pool.shutdownNow();
			throw e;
		}
		this.ftpPort = sf.getListener("default").getPort();
		System.out.println("backend: http on 127.0.0.1:" + httpPort() + ", ftp on " + f.getString("host") + ":"
				+ this.ftpPort + ", data in " + data.getAbsolutePath());
	}

	/** Starts both servers; httpPort 0 picks a free port; dataDir null makes a temp folder. */
	public static BackendServer start(int httpPort, int ftpPort, File dataDir) throws IOException {
		File d = dataDir != null ? dataDir : Files.createTempDirectory("backend").toFile();
		d.mkdirs();
		try {
			return new BackendServer(httpPort, ftpPort, d);
		} catch (FtpException | org.apache.ftpserver.FtpServerConfigurationException e) {
			throw new IOException(e);
		}
	}

	public int httpPort() {
		return http.getAddress().getPort();
	}

	public int ftpPort() {
		return ftpPort;
	}

	public File dataDir() {
		return data;
	}

	/** The last SMS code made for a mobile and not used yet, or null. */
	public String smsCode(String mobile) {
		return api.smsCode(mobile);
	}

	public void stop() {
		ftp.stop();
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		int httpPort = 8080, ftpPort = 21;
		File dir = null;
		for (int k = 0; k + 1 < args.length; k += 2) {
			if (args[k].equals("--http-port")) httpPort = Integer.parseInt(args[k + 1]);
			else if (args[k].equals("--ftp-port")) ftpPort = Integer.parseInt(args[k + 1]);
			else if (args[k].equals("--data")) dir = new File(args[k + 1]);
			else if (args[k].equals("--ftp-host")) System.setProperty("backend.ftp.host", args[k + 1]);
			else throw new IllegalArgumentException("unknown option " + args[k]);
		}
		BackendServer s = start(httpPort, ftpPort, dir);
		Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
			Map<String, String> p = new HashMap<>();
			form(uri.getRawQuery(), StandardCharsets.UTF_8, p);
			byte[] body = ex.getRequestBody().readAllBytes(), file = null;
			String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
			if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) file = multipart(body, ct, p);
			else if (body.length > 0) form(new String(body, charset(ct)), charset(ct), p);
			String name = path.substring(path.lastIndexOf('/') + 1);
			String action = name.endsWith(".action") ? name.substring(0, name.length() - 7) : name;
			if (api.has(action)) {
				System.out.println("backend: " + action + " " + p.keySet() + (file != null ? " +file" : ""));
				send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(api.call(action, new Api.Request(p, file))));
			} else if (path.equals("/stub/smscode")) {
				String code = api.smsCode(String.valueOf(p.get("mobile")));
				send(ex, code == null ? 404 : 200, "application/json; charset=UTF-8",
						JSON.toJSONString(code == null ? Api.err("1", "no code") : Api.o("mobile", p.get("mobile"), "code", code)));
			} else {
				serveFile(ex, path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(code, head ? -1 : b.length);
		if (!head) ex.getResponseBody().write(b);
	}

	private static final Map<String, String> TYPES = Map.of("m4a", "audio/mp4", "mp4", "video/mp4", "mp3", "audio/mpeg",
			"aac", "audio/aac", "jpg", "image/jpeg", "png", "image/png", "apk", "application/vnd.android.package-archive",
			"trc", "text/plain; charset=UTF-8", "lrc", "text/plain; charset=UTF-8");

	/** Files under <data>/www by request path, with single byte ranges for resuming players. */
	private void serveFile(HttpExchange ex, String path) throws IOException {
		File root = new File(data, "www").getCanonicalFile(), f = new File(root, path).getCanonicalFile();
		Matcher m = SONG_FILE.matcher(path);
		JSONObject song = m.matches() ? Api.find(songs, "songNo", m.group(1)) : null;
		if (song != null) songFile(root, song);
		if (!f.toPath().startsWith(root.toPath()) || !f.isFile()) {
			System.out.println("backend: 404 " + path);
			send(ex, 404, "text/plain; charset=UTF-8", "not found: " + path);
			return;
		}
		String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		long len = f.length(), from = 0, to = len - 1;
		int code = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null && range.matches("bytes=\\d*-\\d*")) {
			String[] se = range.substring(6).split("-", -1);
			if (se[0].isEmpty()) from = Math.max(0, len - Long.parseLong(se[1]));
			else from = Long.parseLong(se[0]);
			if (!se[0].isEmpty() && !se[1].isEmpty()) to = Math.min(to, Long.parseLong(se[1]));
			if (from > to) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
				send(ex, 416, "text/plain", "");
				return;
			}
			code = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
		}
		ex.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(ext, ext.matches("html|php") ? "text/html; charset=UTF-8" : "application/octet-stream"));
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(code, head ? -1 : to - from + 1);
		if (head) return;
		try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
			in.seek(from);
			byte[] buf = new byte[16384];
			for (long left = to - from + 1; left > 0; ) {
				int n = in.read(buf, 0, (int) Math.min(buf.length, left));
				if (n < 0) break;
				ex.getResponseBody().write(buf, 0, n);
				left -= n;
			}
		}
	}

	private static Charset charset(String contentType) {
		Matcher m = Pattern.compile("(?i)charset=\"?([\\w.-]+)").matcher(contentType);
		try {
			return m.find() ? Charset.forName(m.group(1)) : StandardCharsets.UTF_8;
		} catch (Exception e) {
			return StandardCharsets.UTF_8;
		}
	}

	private static void form(String s, Charset cs, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			if (kv.isEmpty()) continue;
			p.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), cs), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), cs));
		}
	}

	/** Text parts go to p; the file part (one with a filename, or named "file") is returned. */
	private static byte[] multipart(byte[] b, String ct, Map<String, String> p) {
		Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
		if (!bm.find()) return null;
		byte[] bd = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] file = null;
		int at = indexOf(b, bd, 0);
		while (at >= 0) {
			int start = at + bd.length + 2, next = indexOf(b, bd, start);
			int hEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || hEnd < 0 || hEnd > next) break;
			String headers = new String(b, start, hEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(b, hEnd + 4, Math.max(hEnd + 4, next - 2));
			Matcher nm = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(headers);
			String name = nm.find() ? nm.group(1) : "";
			if (headers.toLowerCase(Locale.ROOT).contains("filename=") || name.equals("file")) file = content;
			else p.put(name, new String(content, charset(headers)));
			at = next;
		}
		return file;
	}

	private static int indexOf(byte[] b, byte[] pat, int from) {
		outer:
		for (int k = Math.max(0, from); k <= b.length - pat.length; k++) {
			for (int j = 0; j < pat.length; j++) if (b[k + j] != pat[j]) continue outer;
			return k;
		}
		return -1;
	}

	// ---------------------------------------------------------------- seed and generated files

	/** <data>/seed.json if present, else backend/seed.json from the class path or stubs/backend. */
	private static JSONObject loadSeed(File data) throws IOException {
		for (File f : new File[]{new File(data, "seed.json"), new File("stubs/backend/seed.json")})
			if (f.isFile()) return JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
		try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
			if (in == null) throw new FileNotFoundException("backend/seed.json");
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Tiny images, web pages, the update package and lyrics; kept when present. */
	private static void makeFiles(JSONObject seed, File www) throws IOException {
		System.setProperty("java.awt.headless", "true");
		for (Object g : seed.getJSONArray("gifts")) image(new File(www, "image/gift/" + ((JSONObject) g).getString("gift_id") + ".jpg"));
		for (Object r : seed.getJSONArray("races")) image(new File(www, "image/race/" + ((JSONObject) r).getString("race_id") + ".jpg"));
		for (int k = 1; k <= seed.getJSONArray("stores").size(); k++) image(new File(www, "image/store/" + k + ".jpg"));
		for (int k = 1; k <= seed.getJSONArray("banners").size(); k++) image(new File(www, "image/banner/" + k + ".jpg"));
		for (Map.Entry<String, Object> e : seed.getJSONObject("pages").entrySet())
			write(new File(www, e.getKey()), e.getValue().toString().getBytes(StandardCharsets.UTF_8));
		String version = seed.getJSONObject("settings").getString("version");
		File apk = new File(www, "apk/" + Api.apkName(seed));
		if (!apk.isFile()) {
			apk.getParentFile().mkdirs();
			try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(apk))) {
				z.putNextEntry(new ZipEntry("version.txt"));
				z.write(("update package " + version + "\n").getBytes(StandardCharsets.UTF_8));
			}
		}
		JSONObject lyrics = seed.getJSONObject("lyrics");
		for (Object x : seed.getJSONArray("songs")) {
			JSONObject s = (JSONObject) x;
			String no = s.getString("songNo");
			JSONArray lines = lyrics.containsKey(no) ? lyrics.getJSONArray(no) : new JSONArray(Collections.nCopies(4, s.getString("name")));
			StringBuilder trc = new StringBuilder("[ti:" + s.getString("name") + "]\n[ar:" + s.getString("singer") + "]\n");
			StringBuilder lrc = new StringBuilder(trc);
			for (int k = 0; k < lines.size(); k++) {
				String line = lines.getString(k);
				int ms = 10000 + k * 4000;
				trc.append(String.format("[%02d:%02d.%03d]", ms / 60000, ms / 1000 % 60, ms % 1000));
				lrc.append(String.format("[%02d:%02d.%02d]", ms / 60000, ms / 1000 % 60, ms % 1000 / 10)).append(line).append('\n');
				for (char c : line.toCharArray()) trc.append('<').append(3600 / line.length()).append('>').append(c);
				trc.append('\n');
			}
			write(new File(www, "trc/" + no + ".trc"), trc.toString().getBytes(StandardCharsets.UTF_8));
			write(new File(www, "trc/" + no + ".lrc"), lrc.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Every song of the app's bundled song database (res/raw/ksong), the catalogue the app lists. */
	private static JSONArray songs() throws IOException {
		JSONArray songs = new JSONArray();
		try {
			Class.forName("org.sqlite.JDBC");
			try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + SONG_DB);
					ResultSet rs = c.createStatement().executeQuery("SELECT SONGNO, NAME, SINGER_NAM, types FROM SONG")) {
				while (rs.next())
					songs.add(Api.o("songNo", rs.getString(1), "name", rs.getString(2), "singer", rs.getString(3), "types", rs.getString(4)));
			}
		} catch (ClassNotFoundException | SQLException e) {
			throw new IOException("cannot read the song database " + SONG_DB, e);
		}
		return songs;
	}

	/** The song's accompaniment (.mp4 for an MV, else .m4a), made when first asked for. */
	static synchronized File songFile(File www, JSONObject song) {
		String no = song.getString("songNo");
		boolean video = song.getString("types").equals("2");
		File out = new File(www, "song/" + no + (video ? ".mp4" : ".m4a"));
		if (!out.isFile()) song(out, SONG_SECONDS, 200 + Math.abs(no.hashCode() % 20) * 20, video);
		return out;
	}

	private static void write(File f, byte[] b) throws IOException {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), b);
	}

	private static void image(File f) throws IOException {
		if (f.isFile()) return;
		f.getParentFile().mkdirs();
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		int rgb = f.getPath().hashCode() & 0xffffff;
		for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, rgb);
		ImageIO.write(img, f.getName().endsWith(".png") ? "png" : "jpg", f);
	}

	/** A stereo tone (two sines, accompaniment and voice channel), with a plain picture for an MV. */
	private static void song(File out, int seconds, int hz, boolean video) {
		out.getParentFile().mkdirs();
		File tmp = new File(out.getParentFile(), out.getName() + ".part");
		List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-loglevel", "error",
				"-f", "lavfi", "-i", "sine=frequency=" + hz + ":duration=" + seconds,
				"-f", "lavfi", "-i", "sine=frequency=" + (hz * 3 / 2) + ":duration=" + seconds));
		if (video) cmd.addAll(List.of("-f", "lavfi", "-i", "color=c=0x336699:s=160x120:r=10:d=" + seconds,
				"-map", "2:v", "-c:v", "mpeg4", "-pix_fmt", "yuv420p"));
		cmd.addAll(List.of("-filter_complex", "[0:a][1:a]amerge=inputs=2[a]", "-map", "[a]", "-c:a", "aac",
				"-b:a", "48k", "-f", "mp4", tmp.getPath()));
		try {
			Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			String msg = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			if (pr.waitFor() == 0 && tmp.renameTo(out)) return;
			System.err.println("backend: ffmpeg failed for " + out + ": " + msg);
		} catch (Exception e) {
			System.err.println("backend: cannot run ffmpeg for " + out + ": " + e);
		}
		tmp.delete();
	}
}
