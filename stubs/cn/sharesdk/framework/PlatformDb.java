// Stand-in for ShareSDK's PlatformDb: the signed-in account of one platform, kept in preferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps only the user id and name, not ShareSDK's access token.
 */
public class PlatformDb {
    private final SharedPreferences prefs;

    PlatformDb(Context context, String platformName) {
        prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public String getUserName() {
        return prefs.getString("userName", "");
    }

    void putUser(String userId, String userName) {
        prefs.edit().putString("userId", userId).putString("userName", userName).commit();
    }
}
