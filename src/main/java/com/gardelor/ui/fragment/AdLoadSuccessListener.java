/*
 * Response callback matching AdDataCallback: treats the delivered object as a JSON string,
 * replaces the fragment's ad list with its AdInfo entries and re-inits the banner with click code
 * 68.
 */
package com.gardelor.ui.fragment;

import com.gardelor.util.JsonUtil;
import com.gardelor.widget.banner.AdInfo;
import com.volley.d.g;

final class AdLoadSuccessListener implements g {
	final MenuCenterFrg frag;

	AdLoadSuccessListener(MenuCenterFrg frag) {
		this.frag = frag;
	}

	@Override
	public final void a(Object obj) {
		String s = (String) obj;
		frag.adList = JsonUtil.parseList(s, AdInfo.class);
		frag.bannerView.setClickFlag(68);
		frag.bannerView.init(frag.refreshHandler, frag.adList);
	}
}
