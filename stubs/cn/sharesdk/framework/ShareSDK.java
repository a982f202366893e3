// Stand-in for ShareSDK's ShareSDK entry class: keeps the app context and hands out platforms.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name))
            return new QQ(context);
        if (QZone.NAME.equals(name))
            return new QZone(context);
        if (SinaWeibo.NAME.equals(name))
            return new SinaWeibo(context);
        if (Wechat.NAME.equals(name))
            return new Wechat(context);
        if (WechatMoments.NAME.equals(name))
            return new WechatMoments(context);
        // This stub knows only these five platforms, and any other name gives null.
        return null;
    }
}
