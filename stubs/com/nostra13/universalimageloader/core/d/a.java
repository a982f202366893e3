// Stand-in for UIL's ImageLoadingListener (obfuscated as core.d.a, URI and reason parameters dropped).
package com.nostra13.universalimageloader.core.d;

import android.graphics.Bitmap;
import android.view.View;

public interface a {
	/** onLoadingStarted */
	void a(View view);

	/** onLoadingComplete */
	void a(View view, Bitmap bitmap);

	/** onLoadingFailed */
	void b(View view);

	/** onLoadingCancelled: the view was given another URI before this one arrived. */
	void c(View view);
}
