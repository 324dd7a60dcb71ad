/*
 * Every 20 minutes, at second 7 of minutes 0, 20 and 40, calls the keep-connect service so the
 * database connection is used. Any failure is logged, not rethrown, so later runs continue.
 */
package com.braverel.quartz;

import com.braverel.service.IKeepConnectDataSourceService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 每间隔20分钟执行一次的定时任务，目的是时刻保持与数据库的连接
 *
 */
@Component
public class KeepConnectDataSource {
	
	private static final Logger log = LoggerFactory.getLogger(KeepConnectDataSource.class);
	
	@Resource
	private IKeepConnectDataSourceService keepConnectDataSourceService;
	
	@Scheduled(cron = "07 */20 * * * ?")
	public void keepConnect() {
		try {
			keepConnectDataSourceService.connect();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

}
