/*
 * Looks up customer work contacts through Hibernate: one by id, a customer's contacts by
 * descending code, or a filtered, optionally paged list of undeleted contacts.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomerContact;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 客户工作联系人Dao
 */
public class CustomerContactDao extends BaseDao {
	
	/**
	 * 查询实体
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public TCustomerContact find(Integer id) throws Exception {
		// HibernateTemplate.get also returns null when no row has this id.
		if(id == null) return null;
		return (TCustomerContact)getHibernateTemplate().get(TCustomerContact.class, id);
	}
	
	/**
	 * 根据客户ID，按编号降序获取所有联系人
	 * @param customerId
	 * @return
	 * @throws Exception
	 */
	public List<TCustomerContact> findContactForMaxCode(Integer customerId) throws Exception {
		// A null customer gives null, not an empty list; deleted contacts are included and the
		// highest code comes first.
		if(customerId == null) return null;
		
		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomerContact a where 1 <> 2 " );       // 保证查询条件描述能以and开始
		sb.append(" and a.TCustomer.id= :customerId");
		sb.append(" order by a.code desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("customerId", customerId);
		List<TCustomerContact> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 根据条件查找未删除的联系人，可分页
	 * @param customerContact
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<TCustomerContact> findContactList(TCustomerContact customerContact, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		// Only isDelete null or 0 passes here, so a filter of isDelete = 1 yields no rows.
		sb.append("from TCustomerContact a where 1 <> 2 and (a.isDelete is null or a.isDelete=0)");        //保证查询条件描述能以and开始
		if(customerContact != null) {
			if(customerContact.getId() != null) {
				sb.append(" and a.id= :id");
			}
			if(customerContact.getTCustomer() != null  && customerContact.getTCustomer().getId() != null) {
				sb.append(" and a.TCustomer.id= :customerId");
			}
			if(customerContact.getIsDelete() != null) {
				sb.append(" and a.isDelete= :isDelete");
			}
		}
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		// These checks must mirror those that added the clauses above, or a clause and its
		// parameter fall out of step and Hibernate fails.
		if(customerContact != null) {
			if(customerContact.getId() != null) {
				query.setParameter("id", customerContact.getId());
			}
			if(customerContact.getTCustomer() != null  && customerContact.getTCustomer().getId() != null) {
				query.setParameter("customerId", customerContact.getTCustomer().getId());
			}
			if(customerContact.getIsDelete() != null) {
				query.setParameter("isDelete", customerContact.getIsDelete());
			}
		}
		// pageNo counts from 1: pageNo 3 with pageSize 20 skips 40 rows and returns up to 20; -1
		// in either returns every match.
		if(pageSize != -1 && pageNo != -1){ //分页查询
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TCustomerContact> list = query.list();
		releaseSession(session);
		return list;
	}

}
