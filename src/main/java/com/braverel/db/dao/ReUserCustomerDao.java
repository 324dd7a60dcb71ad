/*
 * Looks up users, or their distinct mail addresses, optionally limited to those linked to one
 * customer. Each method builds HQL, opens a BaseDao session, binds the map with setQueryParaments,
 * lists the results and releases the session.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TUser;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class ReUserCustomerDao extends BaseDao{
	
	public List<TUser> findUserList(TCustomer customer) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 1<>2 is always true, so the customer clause can be appended with "and" or left off.
		// Without a customer id every user is returned, and distinct removes repeats from users
		// with several links.
		sb.append("select distinct t from TUser t").append(" left join t.TReUserCustomers v").append(" where 1<>2");
		if (customer != null && customer.getId() != null) {
			sb.append(" and v.TCustomer.id = :customerId");
			map.put("customerId", customer.getId());
		}

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		List list = query.list();
		releaseSession(session);
		return list;
	}
	
	public List<String> findUserMailList(TCustomer customer) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// distinct here works on the address, so two users sharing one mail yield a single entry.
		sb.append("select distinct t.userMail from TUser t").append(" left join t.TReUserCustomers v")
				.append(" where 1<>2");
		if (customer != null && customer.getId() != null) {
			sb.append(" and v.TCustomer.id = :customerId");
			map.put("customerId", customer.getId());
		}

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		List list = query.list();
		releaseSession(session);
		return list;
	}

}
