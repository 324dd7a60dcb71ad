/*
 * Loads provinces and cities through Hibernate, ordered by id ascending, each query in its own
 * session that is released before the list is returned. The province and city lookups take an
 * optional parent id that narrows the result; a null id returns every row.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.City;
import com.braverel.approval.po.Province;
import com.braverel.db.dao.BaseDao;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AreaDao extends BaseDao{

	/**
	 * 根据国家ID查询省集合
	 * @param nationId
	 * @return
	 */
	public List<Province> findProvinceByNationId(Integer nationId)throws Exception{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 1<>2 is always true. It lets each optional filter start with " and" whether or not an
		// earlier condition was added.
		sb.append("from Province p where 1<>2");
		if(nationId!=null){
			sb.append(" and p.nationId = :nationId");
			map.put("nationId", nationId);
		}
		
		sb.append(" order by p.id asc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<Province> object  =  query.list();
		releaseSession(session);
		return object;
	}

	/**
	 * 根据省ID查询市集合
	 * @param provinceId
	 * @return
	 */
	public List<City> findCityByProvinceId(Integer provinceId)throws Exception{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Same always-true base condition, so a null provinceId returns every city.
		sb.append("from City c where 1<>2");
		if(provinceId!=null){
			sb.append(" and c.provinceId = :provinceId");
			map.put("provinceId", provinceId);
		}
		
		sb.append(" order by c.id asc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<City> object  =  query.list();
		releaseSession(session);
		return object;
	}

	
	/**
	 *查询所有市的列表
	 * @return
	 */
	public List<City> findCityList(){
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The fetch join loads each city's province in the same query, so it is already filled in
		// when the list is returned after the session is released.
		sb.append("from City c  left join fetch c.province where 1<>2");
		
		sb.append(" order by c.id asc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		// The map is empty here, so no parameters are bound.
		setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<City> object  =  query.list();
		releaseSession(session);
		return object;
	}
	
	
}
