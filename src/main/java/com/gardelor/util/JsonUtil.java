/*
 * Wraps fastjson parsing: object and array parsing turn exceptions into null or an empty list,
 * while map parsing lets them propagate.
 */
package com.gardelor.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * json
 */
public final class JsonUtil {
    /**
     * 解析json为对象
     *
     * @param jsonStr
     * @param objClass
     * @return
     */
    public static <T> T parseObject(String jsonStr, java.lang.Class<T> objClass) {
        T result = null;
        try {
            // Any exception is printed, and the method returns null.
            result = JSON.parseObject(jsonStr, objClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static HashMap<String, String> parseStringMap(String str) {
        // The subclassed type reference carries the HashMap<String, String> type, which a plain
        // Class argument cannot express.
        return JSON.parseObject(str, new StringMapTypeRef());
    }

    /**
     * 解析数组
     *
     * @param jsonStr
     * @param objClass
     * @return
     */
    public static <T> List<T> parseList(String jsonStr, java.lang.Class<T> objClass) {
        List<T> arrayObj = null;
        try {
            arrayObj = JSON.parseArray(jsonStr, objClass);
        } catch (Exception e) {
            // On a parse error, callers get an empty list instead of null.
            arrayObj = new ArrayList<T>();
        }
        return arrayObj;
    }

}
