/*
 * Splits the answer on ';' and reads each name={value} part. resultStatus keeps its value as a
 * string, and result is broken into a map of keys to unquoted values. Parts with any other name,
 * such as memo, are dropped.
 */
package com.gardelor.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses the payment service's answer "resultStatus={..};memo={..};result={..}"; the result part
 * holds the order's key="value" pairs joined by '&'.
 */
public final class PayResult {

	private String resultStatus = "";
	private final Map<String, String> resultMap = new HashMap<>();

	public PayResult(String raw) {
		// A null answer leaves resultStatus as the empty string and the map empty.
		if (raw == null) return;
		for (String part : raw.split(";")) {
			int brace = part.indexOf('=');
			// A part with no '=' or not ending in '}' is skipped without error.
			if (brace < 0 || !part.endsWith("}")) continue;
			String key = part.substring(0, brace);
			// brace + 2 skips the '=' and the '{', and length - 1 drops the '}'; for example, in
			// "resultStatus={abc}" the '=' is at index 12, so the value is "abc".
			String value = part.substring(brace + 2, part.length() - 1);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				for (String pair : value.split("&")) {
					int eq = pair.indexOf('=');
					// A pair with no '=' or an empty key is dropped, and a repeated key keeps its
					// last value. For example, total_fee="1.50" is stored as 1.50 with the quotes
					// removed.
					if (eq > 0) resultMap.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
				}
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public Map<String, String> getResultMap() {
		return resultMap;
	}
}
