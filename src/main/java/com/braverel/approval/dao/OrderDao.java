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
	 * @param year 年份
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public List<Map<String,Object>> orderTotalMoneyCount(Integer year,Date startDate,Date endDate) ;
	
}
