// Stand-in for UIL's ImageLoaderConfiguration (custom ones are built by core.h).
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.a.a.c;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class ImageLoaderConfiguration {

	final Context context;
	c memoryCache = new c();
	UnlimitedDiscCache discCache;
	Md5FileNameGenerator nameGenerator;
	QueueProcessingType order = QueueProcessingType.FIFO;
	DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().build();
	boolean lowPriority;
	boolean debug;

	ImageLoaderConfiguration(Context context) {
		this.context = context.getApplicationContext();
		discCache = new UnlimitedDiscCache(new File(context.getCacheDir(), "images"));
	}

	public static ImageLoaderConfiguration createDefault(Context context) {
		return new ImageLoaderConfiguration(context);
	}
}
