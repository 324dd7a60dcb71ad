package com.braverel.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on Double amounts. Each operand goes through its decimal text
 * (Double.toString), so 0.1 + 0.2 gives 0.3 rather than 0.30000000000000004, and totals summed
 * here compare equal with the amounts stored. A null operand counts as 0.
 */
public class BaseCalculate {

	private BaseCalculate() {}

	/**
	 * v1 + v2.
	 */
	public static Double add(Double v1, Double v2) {
		return decimal(v1).add(decimal(v2)).doubleValue();
	}

	/**
	 * v1 - v2.
	 */
	public static Double substract(Double v1, Double v2) {
		return decimal(v1).subtract(decimal(v2)).doubleValue();
	}

	/**
	 * v1 * v2, not rounded.
	 */
	public static Double multiply(Double v1, Double v2) {
		return decimal(v1).multiply(decimal(v2)).doubleValue();
	}

	/**
	 * v1 * v2 rounded half-up to scale decimals, e.g. (3, 1.335, 2) gives 4.01.
	 */
	public static Double multiply(Double v1, Double v2, int scale) {
		// Half-up rounds a tie away from zero, so -0.005 at scale 2 gives -0.01.
		return decimal(v1).multiply(decimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * v1 / v2 rounded half-up to scale decimals, e.g. (123456, 1000, 2) gives 123.46. Throws
	 * ArithmeticException when v2 is 0 or null.
	 */
	public static Double divide(Double v1, Double v2, int scale) {
		return decimal(v1).divide(decimal(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	private static BigDecimal decimal(Double value) {
		// toString gives the shortest text that reads back as the same double, such as "0.1". new
		// BigDecimal(double) would keep the binary error. NaN or infinity throws
		// NumberFormatException.
		return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
	}
}
