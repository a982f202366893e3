// Stand-in for ShareSDK's Platform: signs in with an account of its own (platform name plus a
// generated id, kept in its PlatformDb) and completes shares. Results reach the listener on the
// main thread, as a service's answer would.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(Context context) {
        this.context = context;
        this.db = new PlatformDb(context, getName());
    }

    public abstract String getName();

    public Context getContext() {
        return context;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Signed in: the db holds an account. */
    public boolean isValid() {
        return db.getUserId().length() > 0;
    }

    /** The stand-in is its own client app, so it is always there. */
    public boolean isClientValid() {
        return true;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stored but never read in this stub, whereas in ShareSDK disabling SSO makes sign-in use a
     * web page instead of the client app.
     */
    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    /** Shows the signed-in user (account null), signing in first when needed. */
    public void showUser(String account) {
        // ShareSDK opens the platform's authorization when not signed in; this stub makes a local
        // account instead, from a random 12-hex-digit id, so QQ gets an id like QQ_1a2b3c4d5e6f
        // named QQ_1a2b.
        if (!isValid()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            db.putUser(getName() + "_" + id, getName() + "_" + id.substring(0, 4));
        }
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        complete(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        // The share always completes with its own parameters as the result, and onError or
        // onCancel is never called, unlike ShareSDK, which sends the share to the platform.
        complete(ACTION_SHARE, new HashMap<String, Object>(params.values));
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setMusicUrl(String musicUrl) {
            values.put("musicUrl", musicUrl);
        }

        public void setExtInfo(String extInfo) {
            values.put("extInfo", extInfo);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
