/*
 * Triggers the service-follow automatic mail once a day at 06:00, in the release environment only,
 * after a random delay of up to one minute and a cache key that lets one run through in 12 hours.
 */
package com.braverel.quartz;

import com.appleframework.cache.core.CacheManager;
import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.crm.service.IServiceFollowService;
import com.braverel.util.ConfigDictionary;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ServiceFollowMailQuartz {
	@Resource
	private IServiceFollowService serviceFollowService;
	@Resource
	private CacheManager cacheManager;
	
	@Scheduled(cron = "0 0 6 * * ?")
	public void serviceFollowMail() {
		
		try {
			long sleepTime = (long)(Math.random() * 1000 * 60);
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {	}
		 
		// Only one run within 12 hours gets past this key. Only a "release" run sets the key.
		Date execDate = cacheManager.get("Quartz.ServiceFollowMail", Date.class);
		if (execDate == null) {
			
		String deployEnv = PropertyConfigurer.getString(ConfigDictionary.DEPLOY_ENV);
		if (!"release".equals(deployEnv)) {
			return;
		}
	
		// The key is set before sending, so a failed send is not retried until the key expires.
		cacheManager.set("Quartz.ServiceFollowMail",new Date(),12 * 60 * 60);
		
		String flag = PropertyConfigurer.getString(ConfigDictionary.DEPLOY_ENV);
		if ("release".equals(flag)) {
			try {
				// Exceptions are only printed and the key stays set.
				serviceFollowService.autosendMail();
			} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}	
}
