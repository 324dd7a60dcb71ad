/*
 * Searches customer update requests (TCustomerApplyUpdate) limited to a given set of customer ids,
 * optionally by fuzzy customer name and approval status. It returns either a total count or a
 * paged list. Both methods append the same conditions and bind the same parameters, so they must
 * change together for the count to match the list. A null or empty id list returns 0 or null
 * without a query. findById loads one request by primary key through the template.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomerApplyUpdate;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Dao类
 *
 */
public class CustomerApplyUpdateDao extends BaseDao {

	
	public TCustomerApplyUpdate findById(Integer id) throws Exception{
		return (TCustomerApplyUpdate)this.getHibernateTemplate().get(TCustomerApplyUpdate.class, id);
	}
	
	
	public Long findCountByCustomerName(List<Integer> customerIds,String customerName,Integer status) throws Exception{
		if(customerIds == null || customerIds.isEmpty())
			return 0l;
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) from TCustomerApplyUpdate as cau  where 1<>2");
		sb.append(" and cau.TCustomer.id in (:customerIds)");
		
		if(!StringUtil.isEmpty(customerName)){
			// One search term is bound twice, so it matches the full name or the short name,
			// anywhere in either.
			sb.append(" and (cau.TCustomer.fullName like :fullName or cau.TCustomer.shortName like :shortName)");
		}
		
		if(status != null)
			sb.append(" and cau.approveStatus =:status");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameterList("customerIds", customerIds);
		
		// Parameters are set under the same conditions that added their placeholders; a name
		// missing from the query, or a placeholder left unset, makes Hibernate fail.
		if(!StringUtil.isEmpty(customerName)){
			query.setParameter("fullName", "%" + customerName + "%");
			query.setParameter("shortName", "%" + customerName + "%");
		}
		
		if(status != null)
			query.setParameter("status", status);
		Long size = (Long)query.uniqueResult();
		releaseSession(session);
		return size;
	}
	
	
	public List<TCustomerApplyUpdate> findByCustomerName(List<Integer> customerIds,String customerName,Integer status,int pageNo, int pageSize) throws Exception{
		if(customerIds == null || customerIds.isEmpty())
			return null;
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("from TCustomerApplyUpdate as cau ")
			.append("left join fetch cau.TCustomer as c where 1<>2");
		
		sb.append(" and c.id in (:customerIds)");
		
		if(!StringUtil.isEmpty(customerName)){
			sb.append(" and (c.fullName like :fullName or c.shortName like :shortName)");
		}
		
		if(status != null)
			sb.append(" and cau.approveStatus = :status");
		
		sb.append(" order by cau.id desc");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		query.setParameterList("customerIds", customerIds);
		
		if(!StringUtil.isEmpty(customerName)){
			query.setParameter("fullName", "%" + customerName + "%");
			query.setParameter("shortName", "%" + customerName + "%");
		}
		
		if(status != null)
			query.setParameter("status", status);
		
		// Passing -1 for either value disables paging; pageNo 2 with pageSize 15 starts at row 15.
		if(pageNo != -1 && pageSize != -1){
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TCustomerApplyUpdate> result = query.list();
		
		releaseSession(session);
		return result;
	}
	
	
}
