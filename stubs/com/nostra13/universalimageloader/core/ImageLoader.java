// Stand-in for UIL's ImageLoader: loads http(s), file://, plain-path and drawable:// images on worker
// threads and sets them into image views on the main thread.
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.a.e;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.d.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {

	private static volatile ImageLoader instance;

	private volatile ImageLoaderConfiguration config;
	private ExecutorService workers;
	/** The URI each view waits for; an older load finishing later is dropped. */
	private final Map<View, String> pending = Collections.synchronizedMap(new WeakHashMap<View, String>());

	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) instance = new ImageLoader();
			}
		}
		return instance;
	}

	/** A second init from the same application keeps the first configuration. */
	public synchronized void init(final ImageLoaderConfiguration configuration) {
		if (config != null && config.context == configuration.context) return;
		config = configuration;
		if (workers != null) workers.shutdown();
		BlockingQueue<Runnable> queue = configuration.order == QueueProcessingType.LIFO
				? new LinkedBlockingDeque<Runnable>() {
					@Override
					public boolean offer(Runnable r) {
						return offerFirst(r);
					}
				} : new LinkedBlockingQueue<Runnable>();
		workers = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, queue, r -> {
			Thread t = new Thread(r, "image-loader");
			t.setDaemon(true);
			if (configuration.lowPriority) t.setPriority(Thread.NORM_PRIORITY - 2);
			return t;
		});
	}

	public void displayImage(String uri, ImageView view) {
		displayImage(uri, view, null, null);
	}

	/** displayImage, under its obfuscated name. */
	public void a(String uri, ImageView view) {
		displayImage(uri, view, null, null);
	}

	public void displayImage(String uri, ImageView view, DisplayImageOptions options) {
		displayImage(uri, view, options, null);
	}

	public void displayImage(final String uri, final ImageView view, DisplayImageOptions options,
			final a listener) {
		final DisplayImageOptions opts = options != null ? options : config.defaultOptions;
		if (listener != null) listener.a(view);
		if (uri == null || uri.length() == 0) {
			pending.remove(view);
			if (opts.emptyRes != 0) view.setImageResource(opts.emptyRes);
			else view.setImageDrawable(null);
			if (listener != null) listener.a(view, null);
			return;
		}
		Bitmap cached = opts.cacheInMemory ? config.memoryCache.get(uri) : null;
		if (cached != null) {
			pending.remove(view);
			view.setImageBitmap(cached);
			if (listener != null) listener.a(view, cached);
			return;
		}
		pending.put(view, uri);
		if (opts.loadingRes != 0) view.setImageResource(opts.loadingRes);
		else if (opts.resetView) view.setImageDrawable(null);
		workers.execute(() -> {
			final Bitmap bitmap = load(uri, opts);
			new Handler(Looper.getMainLooper()).post(() -> {
				if (!uri.equals(pending.get(view))) {
					if (listener != null) listener.c(view);
					return;
				}
				pending.remove(view);
				if (bitmap != null) {
					view.setImageBitmap(bitmap);
					if (listener != null) listener.a(view, bitmap);
				} else {
					if (opts.failRes != 0) view.setImageResource(opts.failRes);
					if (listener != null) listener.b(view);
				}
			});
		});
	}

	/** Loads on the calling thread; null when the image can't be had. */
	public Bitmap loadImageSync(String uri) {
		DisplayImageOptions opts = config.defaultOptions;
		Bitmap cached = opts.cacheInMemory ? config.memoryCache.get(uri) : null;
		return cached != null ? cached : load(uri, opts);
	}

	/** clearMemoryCache */
	public void b() {
		config.memoryCache.clear();
	}

	/** clearDiscCache */
	public void c() {
		if (config.discCache != null) config.discCache.clear();
	}

	private Bitmap load(String uri, DisplayImageOptions opts) {
		try {
			Bitmap bitmap;
			if (uri.startsWith("drawable://")) {
				bitmap = BitmapFactory.decodeResource(config.context.getResources(),
						Integer.parseInt(uri.substring("drawable://".length())));
			} else if (uri.startsWith("http://") || uri.startsWith("https://")) {
				bitmap = fromNetwork(uri, opts.cacheOnDisc && config.discCache != null);
			} else {
				bitmap = BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
			}
			if (bitmap != null && opts.cacheInMemory) config.memoryCache.put(uri, bitmap);
			if (config.debug) e.log("loaded " + uri + ": " + (bitmap != null));
			return bitmap;
		} catch (IOException | RuntimeException ex) {
			if (config.debug) e.log("failed " + uri + ": " + ex);
			return null;
		}
	}

	private Bitmap fromNetwork(String uri, boolean onDisc) throws IOException {
		HttpURLConnection conn = null;
		try {
			File file = null;
			if (onDisc) {
				file = config.discCache.get(config.nameGenerator != null
						? config.nameGenerator.generate(uri) : String.valueOf(uri.hashCode()));
				if (file.exists()) return BitmapFactory.decodeFile(file.getPath());
			}
			conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() / 100 != 2) throw new IOException("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			if (file == null) {
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			}
			File tmp = new File(file.getPath() + ".tmp");
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
			} finally {
				out.close();
				in.close();
			}
			if (!tmp.renameTo(file)) {
				tmp.delete();
				throw new IOException("can't cache " + uri);
			}
			return BitmapFactory.decodeFile(file.getPath());
		} finally {
			if (conn != null) conn.disconnect();
		}
	}
}
