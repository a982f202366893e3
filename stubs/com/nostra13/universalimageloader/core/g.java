// Stand-in for UIL's ImageLoaderConfiguration under its obfuscated name (core.g), built by core.h.
package com.nostra13.universalimageloader.core;

import android.content.Context;

public class g extends ImageLoaderConfiguration {

	g(Context context) {
		super(context);
	}
}
