package net.duohuo.magappx.common.util;

import java.security.MessageDigest;

/**
 * The MD5 of a text's UTF-8 bytes, as 32 lower-case hex digits.
 */
public class MD5Encoder {

	public static String encode(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
