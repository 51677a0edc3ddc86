/*
 * Hashes text to a lowercase hex MD5 string. Each byte is masked to 0-255 and padded to two
 * digits, so -1 becomes "ff" and 10 becomes "0a".
 */
package net.duohuo.dhroid.util;

import java.security.MessageDigest;

/**
 * MD5摘要
 */
public class MD5 {

	/**
	 * UTF-8文本的MD5，32位小写十六进制
	 */
	public static String encryptMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
