/*
 * Searches, counts and loads VAT invoice records (TVat) for a caller whose TVat argument doubles
 * as the search criteria. Each query starts from an always-true "where 1<>2" so optional filters
 * can each append " and ...". The inherited addRightControl then adds access clauses before the
 * query runs. The list and count methods apply the same filters, so a page list and its total stay
 * consistent only if both are changed together. Callers without authorization get null or zero,
 * and no query is run.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TVat;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class VatDao extends BaseRightControlDao {
	
	/**
	 * 增值税发票查询
	 * @param vat
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<TVat> findBySearchCodition(TVat vat,int pageNo,int pageSize){
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from TVat t ")
		.append(" left join fetch t.vatDetails")
		.append(" left join fetch t.customer c")
		.append(" where 1<>2");
		HashMap<String, Object> map = new HashMap<String, Object>();
		// A null or unauthorized criteria object returns null, not an empty list.
		if(vat==null || !vat.isAuthorize()){
			return null;
		}
		if(!StringUtil.isEmpty(vat.getInvoiceNo())){
			sb.append(" and invoiceNo = :invoiceNo");
			map.put("invoiceNo", vat.getInvoiceNo().trim());
		}
		if(vat.getCustomerId()!=null){
			// Filters on customerId and invoiceNo are compared as given; only the string values
			// are trimmed.
			sb.append(" and customerId = :customerId");
			map.put("customerId", vat.getCustomerId());
		}
		if(!StringUtil.isEmpty(vat.getCustomerName())){
			sb.append(" and c.fullName = :customerName");
			map.put("customerName", vat.getCustomerName().trim());
		}
		if(vat.getBeginDate()!=null){
			sb.append(" and invoiceDate >= :beginDate");
			map.put("beginDate", vat.getBeginDate());
		}
		if(vat.getEndDate()!=null){
			sb.append(" and invoiceDate <= :endDate");
			map.put("endDate", vat.getEndDate());
		}
		this.addRightControl(vat, sb, map);
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		this.setQueryParaments(query,map);
		// Paging applies only when neither argument is -1. The first row is pageSize*(pageNo-1);
		// for example, pageNo 3 with pageSize 20 skips 40 rows and returns up to 20.
		if(pageNo!=-1&&pageSize!=-1){
			query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<TVat> list = query.list();
		this.releaseSession(s);
		return list;
	}
	
	/**
	 * 增值税发票总量查询
	 * @param vat
	 * @return
	 */
	public Long countBySearchCodition(TVat vat){
		StringBuffer sb = new StringBuffer();
		sb.append("select count(t.id) from TVat t ")
		.append(" left join t.customer c")
		.append(" where 1<>2");
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(vat==null || !vat.isAuthorize()){
			return new Long(0);
		}
		if(!StringUtil.isEmpty(vat.getInvoiceNo())){
			sb.append(" and invoiceNo = :invoiceNo");
			map.put("invoiceNo", vat.getInvoiceNo().trim());
		}
		if(vat.getCustomerId()!=null){
			sb.append(" and customerId = :customerId");
			map.put("customerId", vat.getCustomerId());
		}
		if(!StringUtil.isEmpty(vat.getCustomerName())){
			sb.append(" and c.fullName = :customerName");
			map.put("customerName", vat.getCustomerName().trim());
		}
		if(vat.getBeginDate()!=null){
			sb.append(" and invoiceDate >= :beginDate");
			map.put("beginDate", vat.getBeginDate());
		}
		if(vat.getEndDate()!=null){
			sb.append(" and invoiceDate <= :endDate");
			map.put("endDate", vat.getEndDate());
		}
		this.addRightControl(vat, sb, map);
		Session s = this.getSession();
		Query query = s.createQuery(sb.toString());
		this.setQueryParaments(query,map);
		Long count = (Long)query.uniqueResult();
		this.releaseSession(s);
		return count;
	}
	public TVat  findInfo(TVat vat){
		StringBuffer sb=new StringBuffer();
		HashMap<String, Object> map=new HashMap<String, Object>();
		sb.append(" from TVat  t").append(" left join fetch t.TSupplierInfo su") 
						.append(" left join fetch su.TSupplierDetails") 
						.append(" left join fetch t.customer c") 
						.append(" left join fetch t.vatDetails") 
		.append(" where 1<>2 ");
		// Without authorization the method returns null and runs no query.
		if(vat!=null&&vat.isAuthorize()){
			if(vat.getId()!=null){
				sb.append(" and t.id = :id");
				map.put("id", vat.getId());
			}
			if(vat.getCustomer()!=null&&vat.getCustomer().getId()!=null){
				sb.append(" and t.customer.id = :customerId");
				map.put("customerId", vat.getCustomer().getId());
			}

			this.addRightControl(vat, sb, map);
			Session s = this.getSession();

	
			Query query=s.createQuery(sb.toString());

			this.setQueryParaments(query, map);
			// Any id and customer id filters are added, and the first four fetch joins load
			// supplier info, supplier details, customer and VAT details with the invoice in one
			// query.
			TVat found = (TVat)query.uniqueResult();
			this.releaseSession(s);
			return found;
		}else{
			return null;
		}
	}
}
