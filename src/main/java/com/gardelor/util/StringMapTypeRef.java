/*
 * Captures HashMap<String, String> as a generic type for fastjson parsing.
 */
package com.gardelor.util;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;

final class StringMapTypeRef extends TypeReference<HashMap<String, String>> {
}
