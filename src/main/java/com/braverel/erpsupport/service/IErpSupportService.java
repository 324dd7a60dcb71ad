/*
 * Declares ledger lookup, user lookup by id, and createwb, which takes orders grouped under string
 * keys and an OutputStream the caller supplies.
 */
package com.braverel.erpsupport.service;

import com.braverel.db.model.ErpLedger;
import com.braverel.db.po.TUser;
import com.braverel.erpsupport.model.po.OrderInfoErp;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface IErpSupportService {
	
	public List<ErpLedger> findLedger() throws Exception;
	
	public TUser findUserById(Integer userId);
	
	public void createwb(Map<String, List<OrderInfoErp>> orderMap,OutputStream out) throws Exception;
}
