/*
 * Declares lookups of customer product lines, by email address or by customer code, and a save
 * that accepts any object.
 */
package com.braverel.weixin.service;

import com.braverel.weixin.model.po.CustomerReProductLine;

import java.util.List;

public interface ICustomerReUserService {
	/**
	 * Takes an email address.
	 */
	List<CustomerReProductLine> getCustomerReUserList(String email);
	
	void save(Object obj);
	
	List<CustomerReProductLine> getCustomerReProductLine(String custCode);
}
