/*
 * Finds the one group a weixin user belongs to by joining WeixinUserGroup to WeixinGroups on
 * GroupId. The row is copied into a WeixinUserGroup, and null is returned when the user has no
 * row.
 */
package com.braverel.weixin.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.weixin.model.bo.WeixinUserGroup;

import org.hibernate.Hibernate;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class WeixinUserGroupDao extends BaseDao{

	/**
	 * Find the group a weixin user belongs to.
	 * 
	 * @param weixinId weixin id
	 * @return the user's group, or null if none is found
	 */
	public WeixinUserGroup findUserGroupByWeixinId(String weixinId) {
		WeixinUserGroup uwr = new WeixinUserGroup();
		Session session = this.getHibernateTemplate().getSessionFactory().openSession();
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT a.WeixinId, a.GroupId, b.GroupName, b.GroupDesc FROM WeixinUserGroup as a, WeixinGroups as b ");
		sb.append(" WHERE a.GroupId = b.GroupId ");
		sb.append(" AND a.WeixinId = :weixinId ");
		SQLQuery query = session.createSQLQuery(sb.toString());
		query.setString("weixinId", weixinId);
		// Declaring each scalar fixes the Java type of its column, so the String and Integer casts
		// below match what the query returns.
		query.addScalar("WeixinId", Hibernate.STRING);
		query.addScalar("GroupId", Hibernate.INTEGER);
		query.addScalar("GroupName", Hibernate.STRING);
		query.addScalar("GroupDesc", Hibernate.STRING);
		// uniqueResult gives null when no row matches and throws when the user matches more than
		// one group row.
		Object[] result = (Object[])query.uniqueResult();
		releaseSession(session);
		if (result == null) {
			return null;
		}
		uwr.setWeixinId((String)result[0]);
		uwr.setGroupId((Integer)result[1]);
		uwr.setGroupName((String)result[2]);
		uwr.setGroupDesc((String)result[3]);
		return uwr;
	}
	
}
