/*
 * On a cache hit, parses the cached JSON into the fragment's AdInfo list and initializes the
 * banner with the refresh handler and click code 68, which AdClickHandler handles.
 */
package com.gardelor.ui.fragment;

import com.gardelor.util.CacheHitListener;
import com.gardelor.util.JsonUtil;
import com.gardelor.widget.banner.AdInfo;

final class AdDataCallback implements CacheHitListener {
	final MenuCenterFrg frag;

	AdDataCallback(MenuCenterFrg frag) {
		this.frag = frag;
	}

	@Override
	public final void onCacheHit(String result) {
		frag.adList = JsonUtil.parseList(result, AdInfo.class);
		frag.bannerView.setClickFlag(68);
		frag.bannerView.init(frag.refreshHandler, frag.adList);
	}
}
