// Stand-in for UIL's ImageLoader singleton under its obfuscated name (core.f).
package com.nostra13.universalimageloader.core;

public final class f {

	public static ImageLoader a() {
		return ImageLoader.getInstance();
	}
}
