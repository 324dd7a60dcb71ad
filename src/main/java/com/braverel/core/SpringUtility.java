package com.braverel.core;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Hands out beans of the running Spring context to code that Spring does not create (filters).
 */
public class SpringUtility implements ApplicationContextAware {

	/**
	 * Static, filled only when Spring calls setApplicationContext. Until then getBean throws
	 * NullPointerException.
	 */
	private static ApplicationContext applicationContext;

	public void setApplicationContext(ApplicationContext context) throws BeansException {
		applicationContext = context;
	}

	/**
	 * Spring throws if no bean, or more than one bean, matches the type.
	 */
	public static Object getBean(Class<?> type) {
		return applicationContext.getBean(type);
	}
}
