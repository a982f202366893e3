// Stand-in for UIL's Md5FileNameGenerator: names a cached file by the MD5 of its URI.
package com.nostra13.universalimageloader.cache.disc.naming;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator {

	public String generate(String uri) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(uri.getBytes(StandardCharsets.UTF_8));
			return new BigInteger(1, md5).toString(36);
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(uri.hashCode());
		}
	}
}
