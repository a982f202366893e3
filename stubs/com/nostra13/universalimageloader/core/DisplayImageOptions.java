// Stand-in for UIL's DisplayImageOptions and its Builder (the Builder's methods carry obfuscated names).
package com.nostra13.universalimageloader.core;

public final class DisplayImageOptions {

	final boolean cacheInMemory;
	final boolean cacheOnDisc;
	final boolean resetView;
	final int loadingRes;
	final int emptyRes;
	final int failRes;

	DisplayImageOptions(Builder b) {
		cacheInMemory = b.cacheInMemory;
		cacheOnDisc = b.cacheOnDisc;
		resetView = b.resetView;
		loadingRes = b.loadingRes;
		emptyRes = b.emptyRes;
		failRes = b.failRes;
	}

	public static class Builder {
		boolean cacheInMemory;
		boolean cacheOnDisc;
		boolean resetView;
		int loadingRes;
		int emptyRes;
		int failRes;

		/** cacheInMemory */
		public Builder a() {
			cacheInMemory = true;
			return this;
		}

		/** cacheOnDisc */
		public Builder b() {
			cacheOnDisc = true;
			return this;
		}

		/** resetViewBeforeLoading: clear the view while loading when no loading image is set. */
		public Builder c() {
			resetView = true;
			return this;
		}

		/** showImageOnLoading */
		public Builder a(int drawableRes) {
			loadingRes = drawableRes;
			return this;
		}

		/** showImageForEmptyUri */
		public Builder b(int drawableRes) {
			emptyRes = drawableRes;
			return this;
		}

		/** showImageOnFail */
		public Builder c(int drawableRes) {
			failRes = drawableRes;
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(this);
		}

		/** build, under its obfuscated name. */
		public DisplayImageOptions e() {
			return build();
		}
	}
}
