/*
 * Binds the generic Hibernate DAO operations to CreditHoldApproval. A separate JDBC
 * CreditHoldDaoImpl implements the same interface with SQL.
 */
package com.braverel.approval.dao.hibernate;

import com.braverel.approval.dao.CreditHoldDao;
import com.braverel.approval.po.CreditHoldApproval;

import java.util.List;
import java.util.Map;

public class CreditHoldDaoImpl extends GenericDaoImpl implements CreditHoldDao {
	
	@SuppressWarnings("unchecked")
	public Class<CreditHoldApproval> getDomainClass() {
		return CreditHoldApproval.class;
	}

	@Override
	public List<Map<String, Object>> queryHold(Integer customerId) {
		return null;
	}
}
