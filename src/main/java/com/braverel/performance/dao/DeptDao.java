/*
 * Loads departments at a given level, optionally narrowed to one parent, in a session that is
 * released before the list is returned.
 */
package com.braverel.performance.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.performance.po.Dept;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class DeptDao extends BaseDao{

	
	public List<Dept> findDept(Integer level,Integer parentId) throws Exception {
		HashMap<String,Object> map=new HashMap<String,Object>();
		StringBuffer sb=new StringBuffer();
		sb.append(" select distinct t from Dept t where level = :level ");
		
		// A null or zero parentId leaves the parent unfiltered, so every department of that level
		// is returned.
		if(parentId!=null&&parentId!=0){
			sb.append(" and parentId = :parentId");
			map.put("parentId",parentId);
		}
		map.put("level", level);
		Session  session=getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query,map);
		List<Dept> list=query.list();
		releaseSession(session);
		return list;
	}
	

}
