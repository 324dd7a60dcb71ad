/*
 * Holds one process-wide, shared, mutable map of string configuration values.
 */
package com.braverel.core.cache;

import java.util.HashMap;
import java.util.Map;

public class ConfigCache {
	public static Map<String, String> ConfigMap = new HashMap<String, String>();
}
