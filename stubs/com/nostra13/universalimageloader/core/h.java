// Stand-in for UIL's ImageLoaderConfiguration.Builder under its obfuscated name (core.h).
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.a.a.c;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class h {

	private final g config;

	public h(Context context) {
		config = new g(context);
	}

	/** threadPriority: loads run below normal priority. */
	public h a() {
		config.lowPriority = true;
		return this;
	}

	/** A setting the callers do not reveal; this loader keeps one size per image anyway. */
	public h b() {
		return this;
	}

	/** A setting the callers do not reveal; this loader has nothing that matches it. */
	public h c() {
		return this;
	}

	/** writeDebugLogs */
	public h d() {
		config.debug = true;
		return this;
	}

	/** memoryCache */
	public h a(c memoryCache) {
		config.memoryCache = memoryCache;
		return this;
	}

	/** discCacheFileNameGenerator */
	public h a(Md5FileNameGenerator generator) {
		config.nameGenerator = generator;
		return this;
	}

	/** tasksProcessingOrder */
	public h a(QueueProcessingType order) {
		config.order = order;
		return this;
	}

	/** discCache */
	public h a(UnlimitedDiscCache discCache) {
		config.discCache = discCache;
		return this;
	}

	/** defaultDisplayImageOptions */
	public h a(DisplayImageOptions options) {
		config.defaultOptions = options;
		return this;
	}

	/** build */
	public g e() {
		return config;
	}
}
