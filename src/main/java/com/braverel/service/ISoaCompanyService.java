package com.braverel.service;

import com.braverel.db.po.TSoaCompany;

/**
 * Finds the SOA company for a period, by customer or by ledger.
 */
public interface ISoaCompanyService {
	
	TSoaCompany findByCus(String licensecode,String contactPerson,String phone ,String fax,String saleTypeName) throws Exception;
	
	TSoaCompany findByLedger(String ledger,String contactPerson,String phone,String fax,String saleTypeName) throws Exception;
}
