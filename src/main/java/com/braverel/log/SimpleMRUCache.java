package com.braverel.log;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small thread-safe cache that keeps the most recently used entries: once it holds more than
 * its strength, the least recently read or written entry is dropped.
 */
public class SimpleMRUCache implements Serializable {

	private static final long serialVersionUID = 6367395843451823357L;
	/**
	 * At most this many entries are kept.
	 */
	private static final int DEFAULT_STRENGTH = 128;

	private final int strength;
	/**
	 * Entries must be Serializable for the cache itself to serialize.
	 */
	private final LinkedHashMap<Object, Object> cache;

	public SimpleMRUCache() {
		this.strength = DEFAULT_STRENGTH;
		// access order, so get() also counts as a use
		this.cache = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
				// Runs after each put: with 128 as the strength, the 129th distinct key drops the
				// least recently used entry, so the size never goes above 128.
				return size() > SimpleMRUCache.this.strength;
			}
		};
	}

	/**
	 * Synchronized even for reads, because in access order get() reorders the map and so writes to
	 * it.
	 */
	public synchronized Object get(Object key) {
		return cache.get(key);
	}

	public synchronized Object put(Object key, Object value) {
		return cache.put(key, value);
	}
}
