/*
 * Totals a customer's rows in T_Dispatch over a date range with plain SQL, and looks up a voucher
 * date in T_TransactionRecords. Both ends of each range are inclusive.
 */
package com.braverel.approval.dao.jdbc;

import com.braverel.approval.dao.DispatchDao;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DispathDaoImpl extends GenericDaoImpl implements DispatchDao {

	@Override
	public List<Map<String, Object>> dispatchTotalMoneyCount(Integer customId,
			Date start, Date end) {
		// Returns one map per month, with year, month and sum keys, in ascending order. A month
		// with no dispatches has no row.
		String sql = "SELECT year(d.dispatchDate) year,month(d.dispatchDate) month,SUM(d.payment) sum from T_Dispatch d where d.customerId=? and d.dispatchDate>=? and d.dispatchDate<=? GROUP BY year(d.dispatchDate),month(d.dispatchDate) order by year(d.dispatchDate) asc,month(d.dispatchDate) asc ";
		return this.getTemplate().queryForList(sql,new Object[]{customId,start,end});
	}

	@Override
	public Integer dispatchCount(Integer customId, Date start, Date end) {
		String sql = "SELECT count(d.id) count from T_Dispatch d where d.customerId=? and d.dispatchDate>=? and d.dispatchDate<=? ";
		return this.getTemplate().queryForInt(sql,new Object[]{customId,start,end});
	}

	@Override
	public Double dispatchTotalMoney(Integer customId, Date start, Date end) {
		String sql = "SELECT SUM(d.payment) sum from T_Dispatch d where d.customerId=? and d.dispatchDate>=? and d.dispatchDate<=? ";
		// SUM over no matching rows is SQL NULL, so this returns null rather than 0.
		return (Double)this.getTemplate().queryForObject(sql,new Object[]{customId,start,end},Double.class);
	}

	@Override
	public Date getVouchDate(Integer customId, String dispatchNo) {
		String sql = "SELECT vouchDate from T_TransactionRecords d where d.customerId=?  and d.dispatchNo=? and d.approachType='9P'";
		// When several records match, the first row returned is used. The query has no order, so
		// the database decides which one that is.
		List<Date> temp =  this.getTemplate().queryForList(sql, new Object[]{customId,dispatchNo},Date.class);
		if(temp!=null&&temp.size()>0){
			return temp.get(0);
		}
		return null;
	}
	
}
