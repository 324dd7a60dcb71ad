/*
 * Service contract reading customer detail: one record for a customer, or a page filtered by an
 * example detail.
 */
package com.braverel.service;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerDetail;

import java.util.List;

public interface ICustomerDetailService {
	
	TCustomerDetail findByCustomer(TCustomer customer) throws Exception;
	
	List<TCustomerDetail> find(TCustomerDetail customerDetail, int pageNo, int pageSize);
}
