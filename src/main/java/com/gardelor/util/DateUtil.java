/*
 * Turns "yyyy-MM-dd HH:mm:ss" timestamps into display text: toShortDate gives a "yy/MM/dd" date,
 * and toRelativeTime gives a Chinese relative label or a date to the minute. Each call builds its
 * own SimpleDateFormat objects, so no formatter is shared between threads.
 */
package com.gardelor.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("all")
public final class DateUtil {
    /**
     * 转换成简短日期格式
     *
     * @param str yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String toShortDate(String str) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = inputFormat.parse(str, new ParsePosition(0));
        SimpleDateFormat outputFormat = new SimpleDateFormat("yy/MM/dd");
        return outputFormat.format(date);
    }

    public static String toRelativeTime(String str) {
        String result;
        if (TextUtils.isEmpty(str)) {
            result = "";
        } else {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str, new ParsePosition(0));
            long diff = new java.util.Date().getTime() - date.getTime();
            // A difference of 0 to 9 seconds gives the just-now label; anything older, or in the
            // future, falls through to the ranges below, checked from hours down to seconds.
            if (diff / 1000 >= 10 || diff / 1000 < 0) {
                // Integer division: 90 minutes is 5,400,000 ms, which gives 1 and "1小时前"; 24 hours
                // or more, or a negative difference, fails all three ranges.
                if (diff / 3600000 < 24 && diff / 3600000 > 0) {
                    int hours = (int) (diff / 3600000);
                    result = "" + hours + "小时前";
                } else {
                    if (diff / 60000 < 60 && diff / 60000 > 0) {
                        // Below one hour the remainder equals diff, so 150,000 ms yields 2
                        // minutes.
                        int minutes = (int) ((diff % 3600000) / 60000);
                        result = "" + minutes + "分钟前";
                    } else {
                        if (diff / 1000 < 60 && diff / 1000 > 0) {
                            int seconds = (int) ((diff % 60000) / 1000);
                            result = "" + seconds + "秒前";
                        } else {
                            SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            result = fullFormat.format(fullFormat.parse(str, new ParsePosition(0)));
                        }
                    }
                }
            } else {
                result = "刚刚";
            }
        }
        return result;
    }

}
