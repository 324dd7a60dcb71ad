/*
 * Lists companies (TCompany) in descending name order: either all of them, or only customs
 * brokers, optionally narrowed by an import/export flag. Both methods build HQL in a StringBuffer,
 * bind a parameter map with the inherited setQueryParaments, and release the session after
 * reading.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCompany;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class CompanyDao extends BaseDao {
	
	public List<TCompany> findCompanyList() throws Exception{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct c from TCompany c")
			.append(" where 1<>2")
			.append(" order by c.name desc");
		
		Session session = getSession();
		
			Query query = session.createQuery(sb.toString());
			setQueryParaments(query, map);
			List<TCompany> list = query.list();
		
		releaseSession(session);
		return list;
	}
	
	/**
	 * 查询我方报关行列表
	 * 
	 * @param flag ：null 所有的我方报关行列表
	 * 					 0  出  口
	 * 					 1  进  口
	 */
	public List<TCompany> findCompanyListForCustoms(Byte flag) throws Exception{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct c from TCompany c")
			.append(" where 1<>2 and (c.isCustoms=1 or c.isCustoms=3)");
		// A null flag lists every broker; otherwise it is matched against isImport (0 for export,
		// 1 for import, as the method's doc says).
		if(flag!=null){
			sb.append(" and c.isImport =:flag");
			map.put("flag", flag);
		}
		sb.append(" order by c.name desc");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<TCompany> list = query.list();
		
		releaseSession(session);
		return list;
	}
}
