/*
 * Loads every CustomerIndex entity for one customer id with an HQL query on a BaseDao session,
 * releasing the session once the list has been read.
 */
package com.braverel.crm.dao;

import com.braverel.crm.po.CustomerIndex;
import com.braverel.db.dao.BaseDao;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class CustomerIndexDao extends BaseDao {

	public List<CustomerIndex> findCustomerIndexByCus(Integer cid) {
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from CustomerIndex ca ");
		sb.append(" where ca.cid = :cid");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());

		query.setParameter("cid", cid);
		List<CustomerIndex> indexs = query.list();
		releaseSession(session);
		
		return indexs;
	}
	
}
