package com.braverel.approval;

import com.braverel.cache.common.CommonCacheService;

/**
 * Looks up the approval handlers and services by their Spring bean names. The beans come from
 * the application context that CommonCacheService (an ApplicationContextAware bean) holds.
 */
public class BeanFactory {

	/**
	 * Created once at class load; it holds no state, so every caller shares it.
	 */
	private static final BeanFactory instance = new BeanFactory();

	private BeanFactory() {
	}

	public static BeanFactory getInstance() {
		return instance;
	}

	/**
	 * The bean of that name; Spring's NoSuchBeanDefinitionException when there is none.
	 */
	public Object get(String beanName) {
		// Each call goes to the context; nothing is cached here.
		return CommonCacheService.getBean(beanName);
	}
}
