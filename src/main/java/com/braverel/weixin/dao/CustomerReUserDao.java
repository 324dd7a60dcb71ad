/*
 * Reads customer-relationship records through Hibernate HQL: users matched by email and product
 * lines matched by company code. Each method takes a session from BaseDao, binds one named
 * parameter, lists the matches and releases the session before returning.
 */
package com.braverel.weixin.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.weixin.model.po.CustomerReProductLine;
import com.braverel.weixin.model.po.CustomerReUser;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class CustomerReUserDao extends BaseDao {
	/**
	 * 邮件查询 crm用户
	 * @param email
	 * @return
	 */
	public List<CustomerReUser> getCustomerReUserList(String email) {
		// Exact match on email. Several users may share an address, so a list is returned, and it
		// is empty when none match.
		StringBuilder sbuilder = new StringBuilder(" from CustomerReUser cuser where cuser.email=:email ");
		Session session = this.getSession();
		Query query = session.createQuery(sbuilder.toString());
		query.setParameter("email", email);
		List<CustomerReUser> reUserList = query.list();
		this.releaseSession(session);
		return reUserList;
	}
	/**
	 * 获得公司的crm产品线
	 * @param custCode
	 * @return
	 */
	public List<CustomerReProductLine> getCustomerReProductLineList(String custCode){
		// Every product line whose custCode equals the given code, in no set order.
		StringBuilder sbuilder = new StringBuilder(" from CustomerReProductLine c1  where c1.custCode = :custCode");
		Session session = this.getSession();
		Query query = session.createQuery(sbuilder.toString());
		query.setParameter("custCode", custCode);
		List<CustomerReProductLine> list = query.list();
		this.releaseSession(session);
		return list;
	}
}
