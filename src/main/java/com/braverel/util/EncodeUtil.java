package com.braverel.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helpers. Passwords are stored as MD5(password): 32 lower-case hex digits of the MD5 of
 * the UTF-8 bytes, and LoginAction compares that string with TUser.userPass as it is.
 */
public class EncodeUtil {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private EncodeUtil() {}

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes; null gives null.
	 */
	public static String MD5(String str) {
		if (str == null) {
			return null;
		}
		// MD5 and singleMD5 give the same string. Any change to md5Hex changes both, and stored
		// passwords would then stop matching.
		return md5Hex(str);
	}

	/**
	 * One MD5 pass over the UTF-8 bytes, lower-case hex, for the signed links of partner
	 * platforms (UserLoginInterceptor compares it ignoring case); null gives null.
	 */
	public static String singleMD5(String str) {
		if (str == null) {
			return null;
		}
		return md5Hex(str);
	}

	private static String md5Hex(String str) {
		try {
			// Fixed UTF-8 bytes, so non-ASCII text hashes the same whatever the server's default
			// charset is.
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// Each byte always gives two digits, leading zeros kept, so the result is always
				// 32 characters.
				out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
				out[i * 2 + 1] = HEX[digest[i] & 0x0F];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("MD5 is not available", e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException("UTF-8 is not available", e);
		}
	}
}
