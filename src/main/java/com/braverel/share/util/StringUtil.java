package com.braverel.share.util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Small string helpers used all over the code. Every method accepts null.
 */
public class StringUtil {

	/**
	 * Only static helpers, so no instances.
	 */
	private StringUtil() {}

	/**
	 * True for null or "". Blank text such as " " is not empty; callers that want padded input
	 * to count as empty trim it first (see SaleTypeAction.setCode).
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Trims surrounding whitespace; null stays null.
	 */
	public static String trim(String str) {
		return str == null ? null : str.trim();
	}

	/**
	 * True when the text is one or more ASCII digits (no sign, no decimal point), so that
	 * Integer.parseInt can follow for values that fit.
	 */
	public static boolean isNum(String str) {
		if (isEmpty(str)) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Digits only, so "-1" and "1.5" give false, while "99999999999" gives true and still
			// overflows Integer.parseInt.
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Cuts the text to at most maxWidth display units, where a character outside the Latin-1
	 * range (Chinese and the like) counts 2 and any other character 1. A character is never
	 * split; text that already fits comes back as it is. Throws NullPointerException for a
	 * null text, which the callers catch.
	 */
	public static String bSubstring(String str, int maxWidth) {
		int width = 0;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// 0xFF is the top of Latin-1. Example: "a中b" with maxWidth 3 sums 1, 3, 4, so "a中"
			// comes back.
			width += c > 0xFF ? 2 : 1;
			if (width > maxWidth) {
				// Cuts before the character that overflowed, so a maxWidth of 0 or less gives ""
				// for any non-empty text.
				return str.substring(0, i);
			}
		}
		return str;
	}

	/**
	 * Formats the number with a DecimalFormat pattern, e.g. (12, "00000") gives "00012".
	 */
	public static String numberFormat(Integer number, String pattern) {
		if (number == null) {
			return null;
		}
		// A new DecimalFormat each call, since DecimalFormat is not synchronized; a bad pattern
		// throws IllegalArgumentException.
		return new DecimalFormat(pattern).format(number.longValue());
	}

	/**
	 * A random UUID in its usual 36-character form.
	 */
	public static String generatorUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Joins the entries with ";", the separator the mail code splits on; null entries are
	 * skipped and a null array gives null.
	 */
	public static String strsToString(String[] strs) {
		if (strs == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (String s : strs) {
			if (s == null) {
				continue;
			}
			// The separator goes only between kept entries, so an empty or all-null array gives ""
			// rather than null.
			if (sb.length() > 0) {
				sb.append(";");
			}
			sb.append(s);
		}
		return sb.toString();
	}

	/**
	 * The array's entries as a new modifiable list, in order; null gives an empty list.
	 */
	public static <T> List<T> arrayToList(T[] array) {
		List<T> list = new ArrayList<T>();
		if (array != null) {
			for (T t : array) {
				list.add(t);
			}
		}
		return list;
	}
}
