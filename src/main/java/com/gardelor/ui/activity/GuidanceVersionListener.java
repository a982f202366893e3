/*
 * Parses a non-empty SelectSetting reply into DB_Version and passes it to
 * AppConfig.saveServerConfig with the application context. An empty reply, or one that does not
 * parse (null), is skipped, so the settings already saved stay in place.
 */
package com.gardelor.ui.activity;

import android.text.TextUtils;

import com.gardelor.db_bean.DB_Version;
import com.gardelor.util.AppConfig;
import com.gardelor.util.JsonUtil;

/**
 * SelectSetting reply: kept in MY_SETTING and taken into AppConfig (newest version, download
 * URL, FTP and image settings). MainAct runs the version check on it (AppConfig.loadServerConfig).
 */
final class GuidanceVersionListener implements com.volley.d.g<String> {
	final GuidanceActivity activity;

	GuidanceVersionListener(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(String response) {
		if (TextUtils.isEmpty(response)) {
			return;
		}
		DB_Version version = JsonUtil.parseObject(response, DB_Version.class);
		if (version != null) {
			AppConfig.saveServerConfig(activity.getApplicationContext(), version);
		}
	}
}
