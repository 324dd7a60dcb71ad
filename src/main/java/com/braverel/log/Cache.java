/*
 * Eagerly created singleton holding one SimpleMRUCache that the whole application shares.
 */
package com.braverel.log;

public class Cache {
	private static final Cache instance = new Cache();
	private SimpleMRUCache cache = new SimpleMRUCache();

	private Cache() {
	}

	public static Cache getInstance() {
		return instance;
	}

	public SimpleMRUCache getCache() {
		return Cache.instance.cache;
	}

}
