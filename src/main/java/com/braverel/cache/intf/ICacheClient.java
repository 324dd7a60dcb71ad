package com.braverel.cache.intf;

/**
 * Cache client contract. In batch mode, writes only take effect once shutdown() is called, so
 * callers in that mode must always end with shutdown().
 */
public interface ICacheClient {

    /**
     * 取缓存项
     * @param key
     *            , key的字符串描述是key；若缓存对象是非String类型，该key对象的hashCode
     * @return
     */
    public <T> T get(String key);

    /**
     * 取缓存项
     * @param key
     *            , key的字符串描述是key；若缓存对象是非String类型，该key对象的hashCode
     * @param timeout
     *            , 操作超时时间（毫秒）
     * @return
     */
    public <T> T get(String key, long timeout);

    /**
     * 添加缓存项
     * @param key
     *            , key的字符串描述是key；若缓存对象是非String类型，该key对象的hashCode
     * @param value
     *            , 内容对象
     * @return
     */
    public <T> boolean set(String key, T value);

    /**
     * 添加缓存项
     * @param key
     *            , key的字符串描述是key；若缓存对象是非String类型，该key对象的hashCode
     * @param value
     *            , 内容对象
     * @param expiration
     *            , 多长时间过期
     * @return
     */
    public <T> boolean set(String key, T value, int expiration);

    /**
     * 添加缓存项
     * @param key
     *            , key的字符串描述是key；若缓存对象是非String类型，该key对象的hashCode
     * @param value
     *            , 内容对象
     * @param expiration
     *            , 多长时间过期
     * @param timeout
     *            , 操作超时时间（毫秒）
     * @return
     */
    public <T> boolean set(String key, T value, int expiration, long timeout);

    /**
     * 将client设置成批处理模式，批处理模式下的缓存操作在shutdown()后才生效
     * @param bool
     */
    public void setBatchMode(boolean bool);

    /**
     * 关闭所有cache连接，一般用于批处理模式下，所有set操作完毕后，shutdown才能生效
     */
    public void shutdown();

}
