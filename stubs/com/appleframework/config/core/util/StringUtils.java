/*
 * Stand-in for com.appleframework.config.core.util.StringUtils, which no registry serves:
 * only the member the code calls.
 */
package com.appleframework.config.core.util;

public class StringUtils {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
