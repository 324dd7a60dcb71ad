package com.braverel.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of short texts (mail addresses, dates) for links; the result is a hex string,
 * so it can go into a URL as it is. Both ends must use the same key.
 */
public class DesUtils {

	private static final String ALGORITHM = "DES";
	private static final String CHARSET = "UTF-8";
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private final SecretKey key;

	/**
	 * DES uses the first 8 bytes (UTF-8) of the key text; a shorter key is padded with zero
	 * bytes.
	 */
	public DesUtils(String strKey) throws UnsupportedEncodingException, GeneralSecurityException {
		// Only the first 8 UTF-8 bytes count, so keys sharing those bytes are the same key. A
		// non-ASCII character takes several of the 8.
		byte[] raw = (strKey == null ? "" : strKey).getBytes(CHARSET);
		byte[] keyBytes = new byte[8];
		System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, keyBytes.length));
		// DES ignores the low bit of each key byte, so keys that differ only there encrypt alike.
		this.key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESKeySpec(keyBytes));
	}

	/**
	 * @return the encrypted UTF-8 bytes as lower-case hex; null for null
	 */
	public String encrypt(String strIn) throws UnsupportedEncodingException, GeneralSecurityException {
		if (strIn == null) {
			return null;
		}
		// A new Cipher on each call, because Cipher instances are not thread-safe and one DesUtils
		// may be shared. "DES" alone takes the provider's default mode and padding: in the
		// standard JDK that is ECB with PKCS5. Equal texts then give equal hex, and a 20-byte text
		// gives 24 bytes, 48 hex digits.
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return toHex(cipher.doFinal(strIn.getBytes(CHARSET)));
	}

	/**
	 * Reverses encrypt.
	 * 
	 * @return the plain text; null for null
	 * @throws GeneralSecurityException
	 *             when the text was not made by encrypt with the same key
	 */
	public String decrypt(String strIn) throws UnsupportedEncodingException, GeneralSecurityException {
		if (strIn == null) {
			return null;
		}
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, key);
		// trim drops spaces or line breaks added around a link. A wrong key mostly fails the
		// padding check, but it can also give unreadable text.
		return new String(cipher.doFinal(fromHex(strIn.trim())), CHARSET);
	}

	private static String toHex(byte[] bytes) {
		char[] out = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// Bytes are signed, so the shift is masked: (byte) 0xAB >> 4 is -6, and after the mask
			// it is 10, which gives 'a'.
			out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
			out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
		}
		return new String(out);
	}

	private static byte[] fromHex(String hex) throws GeneralSecurityException {
		if (hex.length() % 2 != 0) {
			throw new GeneralSecurityException("not a hex string of whole bytes");
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			// Character.digit accepts upper-case digits too, so hex written in capitals also
			// decodes.
			int hi = Character.digit(hex.charAt(i * 2), 16);
			int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new GeneralSecurityException("not a hex string");
			}
			out[i] = (byte) ((hi << 4) | lo);
		}
		return out;
	}
}
