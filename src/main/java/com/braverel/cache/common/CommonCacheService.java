/*
 * Exposes the Spring ApplicationContext through static methods once Spring calls
 * setApplicationContext, then builds one shared cache client from it and offers fire-and-forget
 * cache writes. Which client bean is used depends on whether the process runs on Linux. Writes go
 * to the "taskExecutorForCache" pool, so callers do not wait on the cache. Because the state is
 * static, setApplicationContext must have run before any other method is called.
 */
package com.braverel.cache.common;

import com.braverel.cache.intf.ICacheClient;
import com.braverel.util.CommonUtil;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class CommonCacheService implements ApplicationContextAware {
	private CommonCacheService() {
	}

	private static ApplicationContext applicationContext;

	private final static boolean isProduction = CommonUtil.isLinux();// 当前软件是否为生产环境服务器上面运行
	// 是否为模拟环境
	private final static boolean isSimulation = false;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Writes a static field from an instance callback, so every static helper depends on
		// Spring having created this bean first.
		CommonCacheService.applicationContext = applicationContext;
	}

	/**
	 * Unchecked cast: a wrong T is not caught here but fails with ClassCastException where the
	 * caller assigns the result.
	 */
	public static <T> T getBean(String beanName) {
		return (T) applicationContext.getBean(beanName);
	}

	/**
	 * The JVM initializes this holder on the first getCacheClient call, so the client is created
	 * lazily and only once; if the context is still null at that point, initialization fails with
	 * ExceptionInInitializerError.
	 */
	private static class CacheClientHolder {
		public static final ICacheClient cacheClient = newCacheClient();
	}

	public static ICacheClient getCacheClient() {
		return CacheClientHolder.cacheClient;
	}

	private static ICacheClient newCacheClient() {
		if (isProduction) {
			return getBean("memcachedClient");
		} else {
			return getBean("memcachedClientForDev");
		}
	}

	private static ThreadPoolTaskExecutor executor;

	/**
	 * Returns as soon as the task is queued; the boolean from set is discarded, so a failed write
	 * is never reported to the caller.
	 */
	public static <T> void executePutCache(final String key, final T t, final int expiration, final long timeout) {
		if (executor == null) {
			executor = (ThreadPoolTaskExecutor) applicationContext.getBean("taskExecutorForCache");
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ICacheClient client = getCacheClient();
				client.set(key, t, expiration, timeout);
			}
		});
	}

	public static <T> void executePutCache(final String key, final T t, final int expiration) {
		if (executor == null) {
			executor = (ThreadPoolTaskExecutor) applicationContext.getBean("taskExecutorForCache");
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ICacheClient client = getCacheClient();
				client.set(key, t, expiration);
			}
		});
	}

	public static <T> void executePutCache(final String key, final T t) {
		if (executor == null) {
			executor = (ThreadPoolTaskExecutor) applicationContext.getBean("taskExecutorForCache");
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ICacheClient client = getCacheClient();
				client.set(key, t);
			}
		});
	}

	/**
	 * The map is read later on a pool thread, so the caller must not change it after this call;
	 * batch mode is switched on for the shared client and not switched back here.
	 */
	public static <T> void executePutCache(final Map<String, T> map) {
		if (executor == null) {
			executor = (ThreadPoolTaskExecutor) applicationContext.getBean("taskExecutorForCache");
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ICacheClient client = getCacheClient();
				client.setBatchMode(true);
				for (String key : map.keySet()) {
					client.set(key, map.get(key));
				}
			}
		});
	}

}
