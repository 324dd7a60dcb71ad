/*
 * Declares a lookup returning the hold records linked to one customer ID, each as a map.
 */
package com.braverel.approval.dao;

import java.util.List;
import java.util.Map;

public interface CreditHoldDao extends GenericDao {

	/**
	 * 根据客户ID查询关联的冻结记录
	 * 
	 * @param customerId
	 * @return
	 */
	public List<Map<String, Object>> queryHold(Integer customerId);

}
