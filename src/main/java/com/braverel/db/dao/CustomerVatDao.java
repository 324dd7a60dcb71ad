/*
 * Fetches customer VAT records, optionally filtered by id and customer id and optionally one page
 * at a time.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomerVat;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 客户vat数据
 */
public class CustomerVatDao  extends BaseDao{

	/**
	 * 
	 * 描述：得到客户的vat
	 * @param vat
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<TCustomerVat> findList(TCustomerVat vat,int pageNo,int pageSize) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer(" from TCustomerVat t ");
		
		sb.append(" where 1<>2 ");
		// A null vat, or null fields in it, leave those filters out, so findList(null, -1, -1)
		// returns every record.
		if(vat != null){
			if(vat.getId() != null){
				sb.append(" and t.id= :id");
				map.put("id", vat.getId());
			}
			if(vat.getCustomerId() != null){
				sb.append(" and t.customerId= :customerId");
				map.put("customerId", vat.getCustomerId());
			}
		}
		
		Session session = getSession();				
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);		
		
		// Paging applies only when neither argument is -1. pageNo 2 with pageSize 10 starts at
		// offset 10.
		if(pageSize !=-1 && pageNo!=-1){
			query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);	
		}
		
		List<TCustomerVat> list = query.list();		
		releaseSession(session);
		return list;
	}
}
