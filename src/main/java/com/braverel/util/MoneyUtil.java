package com.braverel.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Amounts written out in Chinese capital numerals, as on invoices and purchase orders.
 */
public class MoneyUtil {

	private static final String[] DIGITS = { "零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖" };
	/** units inside a group of four digits, lowest first */
	private static final String[] UNITS = { "", "拾", "佰", "仟" };
	/** units of the four-digit groups, lowest first */
	private static final String[] GROUP_UNITS = { "", "万", "亿", "万亿" };

	/**
	 * Turns an amount into capitals, rounded half-up to fen, e.g. "12345.6" gives
	 * "壹万贰仟叁佰肆拾伍元陆角整", "1005.07" gives "壹仟零伍元零柒分", "0" gives "零元整";
	 * negative amounts start with "负". Accepts what BigDecimal parses, including "1.2E7".
	 * 
	 * @return the capitals; "" for a null or blank amount
	 * @throws NumberFormatException
	 *             when the text is not a number or the integer part exceeds 16 digits
	 */
	public static String toChinese(String amount) {
		if (amount == null || amount.trim().length() == 0) {
			return "";
		}
		// Thousands commas are removed first. Rounding to two places comes before the sign test,
		// so "-0.004" becomes zero and gets no 负.
		BigDecimal value = new BigDecimal(amount.trim().replace(",", "")).setScale(2, RoundingMode.HALF_UP);
		StringBuilder sb = new StringBuilder();
		if (value.signum() < 0) {
			sb.append("负");
			value = value.negate();
		}
		BigInteger yuan = value.toBigInteger();
		// The fraction times 100, from 0 to 99: for 1005.07 that is 7, so jiao is 0 and fen is 7.
		int fen = value.subtract(new BigDecimal(yuan)).movePointRight(2).intValue();
		int jiao = fen / 10;
		fen = fen % 10;

		String integer = yuan.toString();
		// Four group units of four digits each cover at most 16 digits.
		if (integer.length() > 16) {
			throw new NumberFormatException("amount too large: " + amount);
		}
		if (yuan.signum() > 0) {
			sb.append(integerToChinese(integer)).append("元");
		} else if (jiao == 0 && fen == 0) {
			return sb.append("零元整").toString();
		}
		if (jiao == 0 && fen == 0) {
			return sb.append("整").toString();
		}
		if (jiao > 0) {
			sb.append(DIGITS[jiao]).append("角");
		} else if (yuan.signum() > 0) {
			sb.append("零");
		}
		if (fen > 0) {
			sb.append(DIGITS[fen]).append("分");
		} else {
			sb.append("整");
		}
		return sb.toString();
	}

	/**
	 * A positive integer without leading zeros, read in groups of four from the right; one 零
	 * stands for any run of zeros between non-zero digits.
	 */
	private static String integerToChinese(String integer) {
		StringBuilder sb = new StringBuilder();
		int len = integer.length();
		int groups = (len + 3) / 4;
		boolean pendingZero = false;
		for (int g = groups - 1; g >= 0; g--) {
			int end = len - g * 4;
			int start = Math.max(0, end - 4);
			String group = integer.substring(start, end);
			boolean groupHasDigit = false;
			for (int i = 0; i < group.length(); i++) {
				int d = group.charAt(i) - '0';
				int unit = group.length() - 1 - i;
				if (d == 0) {
					// Zeros before the first digit written are not marked; zeros carry over across
					// group boundaries: "100010" gives "壹拾万零壹拾".
					pendingZero = sb.length() > 0;
				} else {
					if (pendingZero) {
						sb.append(DIGITS[0]);
						pendingZero = false;
					}
					sb.append(DIGITS[d]).append(UNITS[unit]);
					groupHasDigit = true;
				}
			}
			// An all-zero group adds no group unit: "1000000001" gives "壹拾亿零壹".
			if (groupHasDigit) {
				sb.append(GROUP_UNITS[g]);
			}
		}
		return sb.toString();
	}
}
