/*
 * Gives subclasses a shared log4j logger, always named after BaseServiceImpl.
 */
package com.braverel.service.impl;

import org.apache.log4j.Logger;

public class BaseServiceImpl {
	protected final Logger log;

	public BaseServiceImpl() {
		this.log = Logger.getLogger(BaseServiceImpl.class);
	}

}
