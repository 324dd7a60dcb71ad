/*
 * Reads the record with the highest serial for a type code, and deletes every record of a type,
 * using HQL on a BaseDao session.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TSerial;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class SerialDao extends BaseDao {

	/*
	 * 根据类型编码查询表中的类型为该类型编码的，并且序号最大的一条数据
	 */
	
	public TSerial findMaxByType(String typeCode) throws Exception {
		// An empty type code returns null without opening a session.
		if(StringUtil.isEmpty(typeCode)) return null;
		
		Session session = getSession();
		
		// The subquery finds the largest serial for the type, and the outer query matches rows of
		// that type carrying it. The one :typeCode parameter serves both places.
		String hql = "from TSerial as s where s.type =:typeCode and s.serial =(select max(ss.serial) from TSerial as ss where ss.type =:typeCode)";
		
		Query query = session.createQuery(hql);
		query.setParameter("typeCode", typeCode);
		
		List<TSerial> list = query.list();
		
		releaseSession(session);
		
		// With no rows for the type the list is empty and null is returned. If several rows share
		// the maximum, the first one listed is returned.
		if(list!=null && !list.isEmpty())
			return list.get(0);
		else
			return null;
	}
	
	public void deleteByType(String typeCode) throws Exception {
		if(StringUtil.isEmpty(typeCode)) return;
		
		Session session = getSession();
		
		String hql = "delete TSerial as s where s.type =:typeCode";
		
		Query query = session.createQuery(hql);
		query.setParameter("typeCode", typeCode);
		
		// An HQL bulk delete runs directly in the database and bypasses the session cache and any
		// cascades.
		query.executeUpdate();
		
		releaseSession(session);
	}
}
