/*
 * Reads and deletes assignment rows. Share assignments are found by their child user and require
 * assignments by their parent user. cancel deletes one row by id with native SQL. Each method
 * takes a session from BaseDao and releases it after its query.
 */
package com.braverel.crm.dao;

import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Assign;
import com.braverel.db.dao.BaseDao;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AssignDao extends BaseDao {
	
	

	public List<Assign> findShareList(Integer userId) throws Exception {
		if (userId == null)
			return null;
		
		StringBuffer sb = new StringBuffer();
		sb.append("from Assign c where c.assignType =:type and c.childUserID =:childUserID");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		// The type column is compared with the enum constant's toString text, so stored values
		// must match that text exactly.
		query.setParameter("type", AccessType.SHARE.toString());
		query.setParameter("childUserID", userId);
		List<Assign> list = query.list();
		releaseSession(session);
		return list;
	}
	
	public List<Assign> findRequireList(Integer userId) throws Exception {
		if (userId == null)
			return null;
		
		StringBuffer sb = new StringBuffer();
		sb.append("from Assign c where c.assignType =:type and c.parentUserID =:parentUserID");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("type", AccessType.REQUIRE.toString());
		query.setParameter("parentUserID", userId);
		List<Assign> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * A null id returns without touching the database, and an id with no row deletes nothing.
	 * Because the query is native SQL, it names the table rather than the mapped entity.
	 */
	public void cancel(Integer id) throws Exception {
		if (id == null)
			return;
		
		StringBuffer sb = new StringBuffer("delete T_CRM_Assign where id =:id");
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("id", id);
		query.executeUpdate();
		
		releaseSession(session);
	}

}
