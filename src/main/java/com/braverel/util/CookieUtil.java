package com.braverel.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Builds and reads the log-in cookies. The callers add the returned Cookie to the response
 * themselves. Values are URL-encoded (UTF-8) when saved and decoded when read.
 */
public class CookieUtil {

	/**
	 * Lifetime used when saveCookie gets no maxAge: 30 days, in seconds.
	 */
	private static final int DEFAULT_MAX_AGE = 30 * 24 * 60 * 60;

	private CookieUtil() {}

	/**
	 * The decoded value of the named cookie, or null when the request has none.
	 */
	public static String getCookie(HttpServletRequest request, String name) {
		if (request == null || name == null) {
			return null;
		}
		Cookie[] cookies = request.getCookies();
		if (cookies == null) {
			return null;
		}
		for (Cookie cookie : cookies) {
			if (cookie != null && name.equals(cookie.getName())) {
				// When the browser sends two cookies of the same name, the first one wins.
				return decode(cookie.getValue());
			}
		}
		return null;
	}

	/**
	 * A cookie holding the value for the whole site (path "/"), kept maxAge seconds; a null
	 * maxAge means DEFAULT_MAX_AGE. On the site's own domains the cookie is set for the parent
	 * domain (WebSiteDictionary.COOKIE_DOMAIN / COOKIE_TEST_DOMAIN) so every sub-site sees it.
	 */
	public static Cookie saveCookie(String name, String value, HttpServletRequest request, Integer maxAge) {
		// Encoding keeps commas, semicolons, spaces and non-ASCII text out of the raw cookie
		// value. A null value is saved as "".
		Cookie cookie = new Cookie(name, encode(value));
		cookie.setPath("/");
		cookie.setMaxAge(maxAge == null ? DEFAULT_MAX_AGE : maxAge.intValue());
		applyDomain(cookie, request);
		return cookie;
	}

	/**
	 * An empty cookie of the same name, path and domain that expires at once, so that adding it
	 * to the response deletes the browser's copy.
	 */
	public static Cookie removeCookie(String name, HttpServletRequest request) {
		Cookie cookie = new Cookie(name, "");
		cookie.setPath("/");
		// Max age 0 makes the browser delete the cookie. Path and domain must match those used
		// when saving, or a different cookie is addressed.
		cookie.setMaxAge(0);
		applyDomain(cookie, request);
		return cookie;
	}

	private static void applyDomain(Cookie cookie, HttpServletRequest request) {
		if (request == null || request.getServerName() == null) {
			return;
		}
		// The added dot lets the bare host match a domain constant that starts with a dot. A host
		// that only ends in the same letters does not match. Other hosts get a host-only cookie.
		String host = "." + request.getServerName().toLowerCase();
		if (host.endsWith(WebSiteDictionary.COOKIE_DOMAIN)) {
			cookie.setDomain(WebSiteDictionary.COOKIE_DOMAIN);
		} else if (host.endsWith(WebSiteDictionary.COOKIE_TEST_DOMAIN)) {
			cookie.setDomain(WebSiteDictionary.COOKIE_TEST_DOMAIN);
		}
	}

	private static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch does not run in practice.
			return value;
		}
	}

	private static String decode(String value) {
		if (value == null) {
			return null;
		}
		try {
			// A value that saveCookie did not write, such as one with a stray '%', makes decode
			// throw. The raw value is returned then.
			return URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}
}
