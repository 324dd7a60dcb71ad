/*
 * Reads customer payment records from the V_Payment view through Hibernate. Two native SQL sums
 * give, for one record, the running total owed and the running total paid by the same customer
 * over the records that come before it. A row counts as paid when its cVouchType is '48' or its
 * cProcStyle is '9G', and as owed otherwise. Two HQL methods apply the same optional filters: one
 * returns a page of records and the other the total count for paging.
 */
package com.braverel.db.dao;

import com.braverel.db.po.VPayment;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class PaymentDao extends BaseRightControlDao {
	/**
	 * 查询“应收账款”
	 * @param vPayment
	 * @return
	 */
	public Double findShouldPay(VPayment vPayment) {
		// The sum covers only rows that sort strictly before vPayment by date, then voucher type,
		// then AutoId, so the record itself is left out. Example: for id 100 on day D with type T,
		// a row on day D with type T and AutoId 99 counts, but one with AutoId 100 or on a later
		// day does not. ISNULL turns an empty sum into 0.
		StringBuffer sb = new StringBuffer();
		sb.append("select ISNULL(SUM(iAmt_f - iAmount_f3), 0) as shouldPay from V_Payment o ")
		  .append("where o.cVouchType != '48' and o.cProcStyle !='9G'")
		  .append("and (o.dVouchDate < :vouchDate")
		  .append(" or (o.dVouchDate = :vouchDate and (o.cVouchType < :coVouchType")
		  .append(" or (o.cVouchType = :coVouchType and o.AutoId < ")
		  .append(vPayment.getId()).append("))))")
		  .append(" and o.customerId = ").append(vPayment.getTCustomer().getId());
		Session session = this.getSession();
		// addScalar maps the shouldPay column to a Double, which the cast below relies on.
		SQLQuery query = session.createSQLQuery(sb.toString()).addScalar("shouldPay", Hibernate.DOUBLE);
		query.setParameter("vouchDate", vPayment.getVouchDate());
		query.setParameter("coVouchType", vPayment.getCoVouchType());
		Double shouldPay = (Double)query.uniqueResult();
		this.releaseSession(session);
		return shouldPay;
	}
	
	/**
	 * 查询“已收账款”
	 * @param vPayment
	 * @return
	 */
	public Double findPayed(VPayment vPayment) {
		StringBuffer sb = new StringBuffer();
		// Uses the same customer and the same ordering window as findShouldPay, with the voucher
		// test negated. The column keeps the alias shouldPay because addScalar below reads it by
		// that name.
		sb.append("select ISNULL(SUM(iAmt_f - iAmount_f3), 0) as shouldPay from V_Payment o ")
		  .append("where (o.cVouchType = '48' or o.cProcStyle ='9G') ")
		  .append(" and o.customerId = ").append(vPayment.getTCustomer().getId())
		  .append(" and (o.dVouchDate < :vouchDate")
		  .append(" or (o.dVouchDate = :vouchDate and (o.cVouchType < :coVouchType")
		  .append(" or (o.cVouchType = :coVouchType and o.AutoId < ")
		  .append(vPayment.getId()).append("))))");
		Session session = this.getSession();
		SQLQuery query = session.createSQLQuery(sb.toString()).addScalar("shouldPay", Hibernate.DOUBLE);
		query.setParameter("vouchDate", vPayment.getVouchDate());
		query.setParameter("coVouchType", vPayment.getCoVouchType());
		Double payed = (Double)query.uniqueResult();
		this.releaseSession(session);
		return payed;
	}
	
	/**
	 * 查询付款列表
	 * @param payment
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<VPayment> findPayList(VPayment payment, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 1<>2 is always true, so each optional filter below can begin with " and". The fetch
		// joins load the customer and currency in the same query, so they can still be read after
		// the session is released.
		sb.append("from VPayment t")
		  .append(" left join fetch t.TCustomer")
		  .append(" left join fetch t.TCurrency")
		  .append("  where 1<>2 ");
		// A null or unauthorized filter object skips the query and returns null; findPayCount
		// returns 0 in the same case.
		if(payment != null && payment.isAuthorize()) {
			if(payment.getVouchDate() != null) {
				sb.append(" and t.vouchDate >= :vouchDate");
				map.put("vouchDate", payment.getVouchDate());
			} 
			if(payment.getDvouchDateEnd() != null) {
				sb.append(" and t.vouchDate < :dvouchDateEnd");
				// The end day is moved one day forward and compared with <, so records at any time
				// on the end day itself are included.
				map.put("dvouchDateEnd", DateUtil.addDays(payment.getDvouchDateEnd(), 1));
			}
			if(payment.getTCustomer() != null && payment.getTCustomer().getId() != null) {
				sb.append(" and t.TCustomer.id = :customerId");
				map.put("customerId", payment.getTCustomer().getId());
			}
			if(payment.getTCustomer() != null && !StringUtil.isEmpty(payment.getTCustomer().getFullName())) {
				sb.append(" and t.TCustomer.fullName = :fullName");
				map.put("fullName", payment.getTCustomer().getFullName().trim());
			}
			// Called after the filters and before the order by, so anything it appends to sb stays
			// in the where clause, and its parameters go into the same map that is bound below.
			addRightControl(payment, sb, map);
			// Newest first, with ties broken by voucher type and then id: the reverse of the order
			// findShouldPay and findPayed use to decide which records come earlier.
			sb.append(" order by t.vouchDate desc, t.coVouchType desc, t.id desc");
			Session session = this.getSession();
			Query query = session.createQuery(sb.toString());
			this.setQueryParaments(query, map);
			// pageNo is 1-based, so page 3 with a page size of 20 starts at row 40. Passing -1 for
			// either argument returns every matching row.
			if(pageSize != -1 && pageNo != -1) {
				query.setFirstResult(pageSize * (pageNo - 1));
				query.setMaxResults(pageSize);
			}
			List<VPayment> paymentList = query.list();
			this.releaseSession(session);
			return paymentList;
		} else {
			return null;
		}
	}
	/**
	 * 获取付款总数
	 * @param payment
	 * @return
	 */
	public Long findPayCount(VPayment payment) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Applies the same filters as findPayList but without fetch joins or ordering, so the
		// count matches the rows that method pages through. A filter changed in one method needs
		// the same change in the other.
		sb.append("select count(*) from VPayment t where 1<>2 ");
		if(payment != null && payment.isAuthorize()) {
			if(payment.getVouchDate() != null) {
				sb.append(" and t.vouchDate >= :vouchDate");
				map.put("vouchDate", payment.getVouchDate());
			} 
			if(payment.getDvouchDateEnd() != null) {
				sb.append(" and t.vouchDate < :dvouchDateEnd");
				map.put("dvouchDateEnd", DateUtil.addDays(payment.getDvouchDateEnd(), 1));
			}
			if(payment.getTCustomer() != null && payment.getTCustomer().getId() != null) {
				sb.append(" and t.TCustomer.id = :customerId");
				map.put("customerId", payment.getTCustomer().getId());
			}
			if(payment.getTCustomer() != null && !StringUtil.isEmpty(payment.getTCustomer().getFullName())) {
				sb.append(" and t.TCustomer.fullName = :fullName");
				map.put("fullName", payment.getTCustomer().getFullName().trim());
			}
			addRightControl(payment, sb, map);
			
			Session session = this.getSession();
			Query query = session.createQuery(sb.toString());
			this.setQueryParaments(query, map);
			// Converting through String.valueOf accepts whatever numeric type the count query
			// returns.
			Long count =  Long.valueOf(String.valueOf(query.uniqueResult()));
			this.releaseSession(session);
			return count;
		} else {
			return new Long(0);
		}
	}
}
