/*
 * Stand-in for com.appleframework.cache.core.CacheManager, which no registry serves: an in-memory
 * cache whose entries expire after the seconds given to set.
 */
package com.appleframework.cache.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {

	private final Map<String, Object[]> entries = new ConcurrentHashMap<String, Object[]>();

	public <T> T get(String key, Class<T> type) {
		Object[] entry = entries.get(key);
		if (entry == null) {
			return null;
		}
		if (System.currentTimeMillis() > (Long) entry[1]) {
			entries.remove(key);
			return null;
		}
		return type.cast(entry[0]);
	}

	public void set(String key, Object value, int expireSeconds) {
		entries.put(key, new Object[] { value, System.currentTimeMillis() + expireSeconds * 1000L });
	}
}
