/*
 * Service contract for customer contacts: fetch the highest contact code for a customer, insert,
 * delete, and list a filtered page.
 */
package com.braverel.service;

import com.braverel.db.po.TCustomerContact;

import java.util.List;

public interface ICustomerContactService {
	
	String findMaxContactCode(Integer customerId) throws Exception;
	
	void insert(TCustomerContact customerContact) throws Exception;
	
	void delete(TCustomerContact customerContact);
	
	List<TCustomerContact> findContactList(TCustomerContact customerContact, int pageNo, int pageSize);
	
}
