package com.braverel.service;

import com.braverel.db.po.TSoaCompany;

/**
 * Finds the SOA company for a period, by customer or by ledger.
 */
public interface ISoaCompanyService {
	
	TSoaCompany findByCus(String soaPeriod,String department,String companyType ,String customerCode,String planNo) throws Exception;
	
	TSoaCompany findByLedger(String soaPeriod,String department,String companyType,String ledgerCode,String planNo) throws Exception;
}
