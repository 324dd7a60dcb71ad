/*
 * Holds the logger name used by both logging interceptors.
 */
package com.braverel.log;

public class Constants {

	public static final String EXCEPTION_LOGGER = "exception";
}
