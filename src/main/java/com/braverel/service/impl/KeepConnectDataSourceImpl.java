/*
 * Runs the DAO's weixinKeepConnect query whenever connect() is called, logging before the call.
 * Any exception is logged with its message only and swallowed, so callers never see a failure. The
 * DAO must be injected through setKeepConnectDao before connect is used.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.KeepConnectDao;
import com.braverel.service.IKeepConnectDataSourceService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KeepConnectDataSourceImpl implements IKeepConnectDataSourceService {
    private Log log = LogFactory.getLog(getClass());

    private KeepConnectDao keepConnectDao;

    @Override
    public void connect() {
        try {
            log.info("查询weixin数据源，保持连接");
            keepConnectDao.weixinKeepConnect();
        } catch (Exception e) {
            // Only e.getMessage() is logged, without the stack trace, and nothing is rethrown, so
            // the caller carries on as if the query succeeded.
            log.error("查询weixin数据源，保持连接失败。Exception：" + e.getMessage());
        }
    }

    public void setKeepConnectDao(KeepConnectDao keepConnectDao) {
        this.keepConnectDao = keepConnectDao;
    }
}
