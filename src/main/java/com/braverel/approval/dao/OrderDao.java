package com.braverel.approval.dao;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * the order dao
 */
public interface OrderDao extends GenericDao {

	/**
	 * 查询各个月份的销售额
	 * @param customId 客户ID
	 * @param start
	 * @param end
	 * @return
	 */
	public List<Map<String,Object>> orderTotalMoneyCount(Integer customId,Date start,Date end) ;
	
}
