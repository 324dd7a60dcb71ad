package com.braverel.service;

import com.braverel.db.po.TSoaCompany;

/**
 * Finds the SOA company, by customer licence code or by ledger, with the given contact details.
 */
public interface ISoaCompanyService {
	
	TSoaCompany findByCus(String licensecode,String contactPerson,String phone ,String fax,String saleTypeName) throws Exception;
	
	TSoaCompany findByLedger(String ledger,String contactPerson,String phone,String fax,String saleTypeName) throws Exception;
}
