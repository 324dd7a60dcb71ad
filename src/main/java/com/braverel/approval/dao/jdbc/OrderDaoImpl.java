/*
 * Sums totalTaxSum of a customer's rows in T_Order per year and month of invoiceDate, within an
 * inclusive date range.
 */
package com.braverel.approval.dao.jdbc;

import com.braverel.approval.dao.OrderDao;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class OrderDaoImpl extends GenericDaoImpl implements OrderDao {

	@Override
	public List<Map<String, Object>> orderTotalMoneyCount(Integer customId,
			Date start, Date end) {
		// Rows come back ascending by year, then month. A month with no orders has no row.
		String sql = "SELECT year(O.invoiceDate) year,month(O.invoiceDate) month,SUM(O.totalTaxSum) sum from T_Order O where customerId=? and O.invoiceDate>=? and O.invoiceDate<=? GROUP BY year(O.invoiceDate),month(O.invoiceDate) order by year(O.invoiceDate) asc,month(O.invoiceDate) asc ";
		return this.getTemplate().queryForList(sql,new Object[]{customId,start,end});
	}
	
}
