/*
 * Keeps cache entries in an in-process map instead of memcached, behind the same ICacheClient
 * calls. Expiration and timeout arguments are accepted and ignored, and batch mode and shutdown do
 * nothing.
 */
package com.braverel.cache.impl;

import com.braverel.cache.intf.ICacheClient;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unchecked")
public class SimulationClient implements ICacheClient {
	protected static final Logger log = LoggerFactory.getLogger(SimulationClient.class);
	/**
	 * WeakHashMap drops an entry once its key String is no longer strongly referenced elsewhere,
	 * so a stored value can vanish after garbage collection.
	 */
	private final static Map<String, Object> cacheMap = new WeakHashMap<String, Object>();
	/**
	 * The lock is static like the map, and guards both reads and writes.
	 */
	static Lock lock = new ReentrantLock();
	@Override
	public <T> T get(String key) {
		lock.lock();
		try {
			T o = (T) cacheMap.get(key);
			return o;
		} finally {
			lock.unlock();
		}
	}

	@Override
	public <T> T get(String key, long timeout) {
		return get(key);
	}

	@Override
	public <T> boolean set(String key, T value) {
	    lock.lock();
	    try {
	        cacheMap.put(key, value);
        }
        finally
        {
            lock.unlock();
        }
	    
		// Always true, because put gives no way to report a failed write.
		return true;
	}

	@Override
	public <T> boolean set(String key, T value, int expiration) {
		return set(key, value);
	}

	@Override
	public <T> boolean set(String key, T value, int expiration, long timeout) {
		return set(key, value);
	}

	@Override
	public void setBatchMode(boolean bool) {
		
	}

	@Override
	public void shutdown() {
		
	}

}
