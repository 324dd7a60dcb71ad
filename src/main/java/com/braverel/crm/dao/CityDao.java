/*
 * Lists city names in two ways. findCityByProvince uses HQL on the Hibernate session for a
 * province id. findSameCity uses native SQL on the injected data source for the province of a
 * named city.
 */
package com.braverel.crm.dao;

import com.braverel.crm.po.CrmCity;
import com.braverel.db.dao.BaseDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class CityDao extends BaseDao {
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	
	public List<CrmCity> findCityByProvince(Integer pid) {
		StringBuffer sb = new StringBuffer();
		sb.append("select ca.name from CrmCity  ");
		sb.append(" ca where ca.pid = :pid");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("pid", pid);
		List<CrmCity> list = query.list();
		releaseSession(session);
		return list;
	}
	
	public List<CrmCity> findSameCity(String cityName) throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb =  new StringBuffer();
		
		// The subquery takes the province of the first row named cityName, so the result includes
		// cityName itself and every other city in that province. An unknown name yields a null
		// province, and "= null" matches no row in SQL, so the list is empty.
		sb.append("  select name from T_CRM_City where province_id =(");
		sb.append("  select top 1 province_id from T_CRM_City where name=?)");
		
		vList.add(cityName);
		
		return (List<CrmCity>) this.getSQLDataByDs(sb.toString(), vList, CrmCity.class, cogobuyDs);
		
	}
}
