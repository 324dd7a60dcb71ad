/*
 * Checks, lists and records access rows for any entity class extending AccessBase, so one DAO
 * serves several access tables. The HQL names the entity by the class it is given. havaAceess
 * counts matching rows through queryCount. findAceess builds its filters from the non-null fields
 * of an example object. addAccess fills the bookkeeping fields and then calls saveOrUpdate.
 */
package com.braverel.crm.dao;

import com.braverel.crm.po.AccessBase;
import com.braverel.crm.po.AccessType;
import com.braverel.db.dao.BaseDao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AccessDao extends BaseDao {

	/**
	 * access must be a mapped entity with parentId, userId and accessType properties. A null
	 * userId or parentId returns false without a query. A null type adds no type filter, so a row
	 * of any access type for that user and parent counts.
	 */
	public <T> boolean havaAceess(Integer userId, Integer parentId, Class<T> access, AccessType type) throws Exception {
		if (userId == null || parentId == null)
			return false;

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select count(ca) as count from ");
		sb.append(access.getName());
		sb.append(" ca  where ca.parentId = :parentId");
		sb.append(" and ca.userId= :userId");


		if (type !=null) {
			sb.append(" and ca.accessType= :accessType");
			map.put("accessType", type);
		}
		
		map.put("userId", userId);
		map.put("parentId", parentId);
		
		// Access holds only for a count of one or more; a null count is read as no access.
		Long count = queryCount(sb, map);
		if (count != null && count > 0)
			return true;
		else
			return false;
	}

	/**
	 * Each non-null accessType, userId or parentId on the argument adds an equality filter, and
	 * the entity queried is the argument's runtime class. With all three null, the "1=1" base
	 * leaves every row of that entity. An argument that is not an AccessBase makes the cast throw
	 * ClassCastException.
	 */
	public <T> List<T> findAceess(T access) throws Exception {	
		AccessBase base =(AccessBase)access;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select ca from ");
		sb.append(access.getClass().getName());
		sb.append(" ca where 1=1 ");
		
		if(base.getAccessType() !=null){
			sb.append(" and ca.accessType= :accessType");
			map.put("accessType", base.getAccessType());
		}
		
		if(base.getUserId() !=null){
			sb.append(" and ca.userId= :userId");
			map.put("userId", base.getUserId());
		}
		
		if(base.getParentId() !=null){
			sb.append(" and ca.parentId = :parentId");
			map.put("parentId", base.getParentId());
		}
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		List<T> list = query.list();
		releaseSession(session);
		return list;
	}

	public void addAccess(Integer userId, Integer parentId, AccessType accessType, AccessBase access) throws Exception {
		access.setAccessType(accessType);
		access.setCreateTime(new Date());
		access.setUserId(userId);
		access.setParentId(parentId);
		saveOrUpdate(access);
	}
}
