/*
 * Reads customer bank records (TCustomerBankInfo) in three ways: by primary key through the
 * template, all records of one customer in id order, or a paged list filtered by optional id and
 * customer id. The queries are HQL text with named parameters, run on a session from the inherited
 * getSession and released after the list is read.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerBankInfo;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Dao类<BR>
 *
 */
public class CustomerBankInfoDao extends BaseDao {

	public TCustomerBankInfo findById(Integer id) throws Exception{
		return (TCustomerBankInfo)this.getHibernateTemplate().get(TCustomerBankInfo.class, id);
	}
	
	/**
	 * 通过客户查询银行信息
	 * 
	 * @param customer
	 * @return
	 * @throws Exception
	 */
	public List<TCustomerBankInfo> findByTCustomer(TCustomer customer) throws Exception{
		// A null customer, or one without an id, gives null rather than an empty list.
		if(customer == null || customer.getId() == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// There is no isDelete condition here, so records marked deleted are returned too, unlike
		// in findBankInfoList.
		sb.append(" from TCustomerBankInfo b where 1 <> 2");
		sb.append(" and b.customerId = :customerId");
		
		sb.append(" order by b.id");
		Session session = getSession();
		
			Query query = session.createQuery(sb.toString());
			query.setParameter("customerId", customer.getId());
			List<TCustomerBankInfo> list = query.list();
		
		
		releaseSession(session);
		return list;
		
	}
	
	/**
	 * 根据条件查询银行信息列表
	 * 
	 * @param customerBankInfo 查询条件
	 * @param pageNo 需要显示的页数
	 * @param pageSize 每页显示的条数
	 * @return
	 */
	public List<TCustomerBankInfo> findBankInfoList(TCustomerBankInfo customerBankInfo, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		// Records whose isDelete is null or 0 both count as not deleted.
		sb.append("from TCustomerBankInfo a where 1 <> 2 and  (a.isDelete is null or a.isDelete=0)");
		if(customerBankInfo != null){
			if (customerBankInfo.getId() != null) {
				sb.append(" and a.id= :id");
			}
			if (customerBankInfo.getCustomerId() != null) {
				sb.append(" and a.customerId= :customerId");
			}
		}
		
		Session session = getSession();
		
			Query query = session.createQuery(sb.toString());
			// Binding repeats the conditions that added the placeholders, so each named parameter
			// is set only when it is in the query.
			if(customerBankInfo != null){
				if (customerBankInfo.getId() != null) {
					query.setParameter("id", customerBankInfo.getId());
				}
				if (customerBankInfo.getCustomerId() != null) {
					query.setParameter("customerId", customerBankInfo.getCustomerId());
				}
			}
			// Passing -1 for either value returns all rows; pageNo 1 with pageSize 10 returns the
			// first ten.
			if(pageSize != -1 && pageNo != -1){
				query.setFirstResult(pageSize * (pageNo - 1));
				query.setMaxResults(pageSize);
			}
			
			List<TCustomerBankInfo> list = query.list();
		
		releaseSession(session);
		return list;
	}
	
	
}
