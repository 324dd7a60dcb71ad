/*
 * Records a temporary bank-info entry for a VIP user from the current and temp bank records.
 */
package com.braverel.service;

import com.braverel.db.po.TCustomerBankInfo;
import com.braverel.db.po.TCustomerBankInfoTemp;
import com.braverel.db.po.TVipUser;

public interface ICustomerBankInfoTempService {
	
	void insert(TVipUser vipUser, TCustomerBankInfo customerBankInfo, TCustomerBankInfoTemp customerBankInfoTemp) throws Exception;
	
}
