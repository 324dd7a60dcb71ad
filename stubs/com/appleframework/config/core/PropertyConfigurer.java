/*
 * Stand-in for com.appleframework.config.core.PropertyConfigurer, which no registry serves.
 * It loads the program's settings file (config.properties on the class path) once and answers
 * the two look-ups the code calls. Spring's placeholders read the same file.
 */
package com.appleframework.config.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyConfigurer {

	private static final Properties PROPERTIES = new Properties();

	static {
		InputStream in = PropertyConfigurer.class.getClassLoader().getResourceAsStream("config.properties");
		if (in != null) {
			try {
				PROPERTIES.load(new java.io.InputStreamReader(in, "UTF-8"));
				in.close();
			} catch (IOException e) {
				throw new IllegalStateException("config.properties cannot be read", e);
			}
		}
	}

	/** A value may name other keys as ${key}; they are filled in. */
	public static String getValue(String key) {
		String value = System.getProperty(key);
		value = value != null ? value : PROPERTIES.getProperty(key);
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{([^}]+)\\}").matcher(value == null ? "" : value);
		while (m.find()) {
			value = value.replace(m.group(), String.valueOf(getValue(m.group(1))));
		}
		return value;
	}

	public static String getString(String key) {
		return getValue(key);
	}

	public static String getString(String key, String defaultValue) {
		String value = getValue(key);
		return value != null ? value : defaultValue;
	}
}
