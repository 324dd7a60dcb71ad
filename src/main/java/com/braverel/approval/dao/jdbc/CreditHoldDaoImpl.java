/*
 * Looks up a customer's credit holds with plain SQL.
 */
package com.braverel.approval.dao.jdbc;

import com.braverel.approval.dao.CreditHoldDao;

import java.util.List;
import java.util.Map;

public class CreditHoldDaoImpl extends GenericDaoImpl implements CreditHoldDao {
	
	@Override
	public List<Map<String, Object>> queryHold(Integer customerId) {
		String sql = "SELECT c.dispachNo,c.createTime,c.sumprice, c.accountTime,c.vouchDate from T_CreditHoldApproval c where c.customerId=? and c.status=? order by updateTime desc";
		// Each map is one row keyed by the selected column names. Only status "B" rows are
		// returned, most recently updated first.
		return getTemplate().queryForList(sql, new Object[]{customerId,"B"});
	}
}
