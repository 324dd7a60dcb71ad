/*
 * Wraps a single brandFactory string with a getter and setter.
 */
package com.braverel.db.model;

/**
 * 简要描述：ERP工厂品牌
 *
 */
public class ErpBrandFactory {
	private String brandFactory;

	public String getBrandFactory() {
		return brandFactory;
	}

	public void setBrandFactory(String brandFactory) {
		this.brandFactory = brandFactory;
	}
}
