/*
 * Adapts an XMemcachedClient, injected through setClient, to the ICacheClient interface. Overloads
 * without a timeout or expiration fill in DEFAULT_TIMEOUT and DEFAULT_EXPIRATION and delegate to
 * the full form. Failures are logged and turned into a null read or a false write instead of being
 * thrown.
 */
package com.braverel.cache.impl;

import com.braverel.cache.intf.ICacheClient;
import com.itextpdf.text.log.Logger;
import com.itextpdf.text.log.LoggerFactory;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import net.rubyeye.xmemcached.XMemcachedClient;

public class MemcachedClient implements ICacheClient{
	protected final  Logger log = LoggerFactory.getLogger(MemcachedClient.class) ;
    private XMemcachedClient client;

    /**
     * Milliseconds to wait for a memcached reply before a TimeoutException is raised.
     */
    public final static long DEFAULT_TIMEOUT = 1000L;//ms

    /**
     * 60*60*24*30 = 2,592,000 seconds, exactly 30 days, the largest value memcached still reads as
     * a relative lifetime rather than an absolute Unix time.
     */
    public final static int DEFAULT_EXPIRATION = 60 * 60 * 24 * 30; //expires in 1 month

    /**
     * Direct passthrough of cache key to memcached key.
     */
    @Override
	public <T> T get(final String key) {
        return get(key, DEFAULT_TIMEOUT);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(final String key, final long timeout) {
        // Null comes back both for a missing key and for any failure, so callers cannot tell a
        // cache miss from an error.
        try {
        	return client.get(key, timeout);
        } catch (TimeoutException e) {
            outputErr(new StringBuilder("TimeoutException occured when doing MemcachedClient#get(String key)! " +
               " -- key=").append(key).append(", reset the Timeout parameter may fix the problem").toString(), e);
        } catch (Exception e) {
        	outputErr(new StringBuilder(e.getClass().getName())
           .append(" occured when doing MemcachedClient#get(String key)! " +
               " -- key=").append(key).toString(), e);
        }
        return null;
    }

    @Override
    public <T> boolean set(final String key, final T value) {
        return set(key, value, DEFAULT_EXPIRATION, DEFAULT_TIMEOUT);
    }

    @Override
    public <T> boolean set(final String key, final T value, final int expiration) {
        return set(key, value, expiration, DEFAULT_TIMEOUT);
    }

    @Override
    public <T> boolean set(final String key, final T value, final int expiration,final long timeout) {
        try {
        	// XMemcachedClient takes the expiration before the value, the reverse of this method's
        	// parameter order.
        	return client.set(key, expiration, value, timeout);
        } catch (TimeoutException e) {
            outputErr(new StringBuilder("TimeoutException occured when doing MemcachedClient#set(String key, T value, int expiration, long timeout)! " +
                " -- key=").append(key).append(", reset the Timeout parameter may fix the problem").toString(), e);
        } catch (Exception e) {
        	outputErr(new StringBuilder(e.getClass().getName())
           .append(" occured when doing MemcachedClient#set(String key, T value, int expiration, long timeout)! " +
               " -- key=").append(key).toString(), e);
        }
        return false;
    }
    
    public XMemcachedClient getClient() {
        return client;
    }

    public void setClient(XMemcachedClient client) {
        this.client = client;
    }
    
	/**
	 * Logs only the message texts, not the stack trace, so the failing call site is not recorded.
	 */
	private void outputErr(String cusMessage, Throwable t) {
		log.error(cusMessage);
		log.error(t.getMessage());
	}

	@Override
	public void setBatchMode(boolean bool) {
		// Passing true turns the connection heartbeat off, and false turns it back on.
		client.setEnableHeartBeat(!bool);
	}

	@Override
	public void shutdown() {
		try {
			client.shutdown();
		} catch (IOException e) {
			outputErr(e.getMessage(), e);
		}
	}

	
}
