/*
 * Builds HQL queries over sales inquiries, sales quotations and price lists through the BaseDao
 * helpers. Each public finder writes a fixed base query and then calls the setFindCondition
 * overload for its entity type. That overload appends one "and" clause per populated field of the
 * example object and puts the matching named parameter into a shared map. queryList, queryCount or
 * an inline session then binds the map and runs the query. List and count methods for the same
 * entity share one condition builder, so their filters always agree. A session is obtained and
 * released within each call.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.Constants;
import com.braverel.approval.po.PriceList;
import com.braverel.approval.po.SalesInquiry;
import com.braverel.approval.po.SalesQuotation;
import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class SalesInquiryDao extends BaseDao {

	/**
	 * Returns the highest inquiry id, or 0 when the table is empty because max() then yields null;
	 * the cast expects the id to map to Integer.
	 */
	public int findMaxId() {
		StringBuffer sb =  new StringBuffer();
		sb.append("select max(b.id) from SalesInquiry b");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		Object result = query.uniqueResult();
		releaseSession(session);
		if(result == null) {
			return 0;
		} else {
			return (Integer)result;
		}
	}
	
	/**
	 * Pages through inquiries whose status is not INQUIRY_INVALID, most recently updated first.
	 * distinct removes the duplicate roots that the detail fetch join produces when an inquiry has
	 * several details.
	 */
	public List<SalesInquiry> findList(SalesInquiry salesInquiry, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The always-true 1<>2 lets every later clause begin with " and"; the aliases v and invc
		// must stay declared because setFindCondition filters on them.
		sb.append("select distinct t from SalesInquiry t")
			.append(" left join fetch t.currency")
			.append(" left join fetch t.shippingType")
			.append(" left join fetch t.salesInquiryDetails v")
			.append(" left join fetch v.inventoryClass invc")
			.append(" where 1<>2 and t.status != :status1");
		map.put("status1", WebSiteDictionary.INQUIRY_INVALID);
		
		setFindCondition(salesInquiry, sb, map);
		
		sb.append(" order by t.updateTime desc");
		
		return queryList(sb, map, pageNo, pageSize);
	}
	/**
	 * Appends one filter per populated field of the example inquiry; a null example adds nothing.
	 * Text fields are trimmed and wrapped for a contains match, so " abc " becomes "%abc%".
	 * Clauses use the aliases t, v and invc, which the caller's query must declare.
	 */
	private void setFindCondition(SalesInquiry salesInquiry, StringBuffer sb,
			HashMap<String, Object> map) {
		if (salesInquiry != null) {
			if (!StringUtil.isEmpty(salesInquiry.getCustomerName())) {
				sb.append(" and t.customerName like :customerName");
				map.put("customerName", new StringBuilder("%").append(salesInquiry.getCustomerName().trim()).append("%").toString());
			}
			if (!StringUtil.isEmpty(salesInquiry.getInventoryClassName())) {
				sb.append(" and invc.name like :inventoryClassName");
				map.put("inventoryClassName", new StringBuilder("%").append(salesInquiry.getInventoryClassName().trim()).append("%").toString());
			}
			if (!StringUtil.isEmpty(salesInquiry.getInventoryCode())) {
				sb.append(" and v.inventoryCode like :inventoryCode");
				map.put("inventoryCode", new StringBuilder("%").append(salesInquiry.getInventoryCode().trim()).append("%").toString());
			}
			if (salesInquiry.getCreateTime() != null) {
				sb.append(" and t.createTime >= :startDate");
				map.put("startDate", salesInquiry.getCreateTime());
			}
			if (salesInquiry.getCreateTimeEnd() != null) {
				sb.append(" and t.createTime <= :endDate");
				// The end date is first moved forward one day with DateUtil.addDays and then
				// compared with <=.
				map.put("endDate", DateUtil.addDays(salesInquiry.getCreateTimeEnd(), 1));
			}
			// A reply status of -1 is treated like null, so no reply-status filter is added.
			if (salesInquiry.getReplyStatus() != null && salesInquiry.getReplyStatus() != (byte)-1) {
				sb.append(" and t.replyStatus = :replyStatus");
				map.put("replyStatus", salesInquiry.getReplyStatus());
			}
			// An empty id list adds no filter at all, rather than matching nothing.
			if (salesInquiry.getInventoryClassIdList() != null && !salesInquiry.getInventoryClassIdList().isEmpty()) {
				sb.append(" and v.inventoryClassId in (:inventoryClassIdList)");
				map.put("inventoryClassIdList", salesInquiry.getInventoryClassIdList());
			}
			
			if (salesInquiry.getUserId() != null) {
				sb.append(" and t.userId = :userId");
				map.put("userId", salesInquiry.getUserId());
			}
			
			if(salesInquiry.getId() != null){
				sb.append(" and t.id = :id");
				map.put("id", salesInquiry.getId());
			}
		}
	}

	/**
	 * Counts the inquiries that findList returns for the same example. It uses plain left joins
	 * with the same aliases so the shared conditions apply. count(distinct t) stops an inquiry
	 * with several matching details from being counted more than once.
	 */
	public Long findCount(SalesInquiry salesInquiry) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select count(distinct t) from SalesInquiry t")
		.append(" left join t.salesInquiryDetails v")
		.append(" left join v.inventoryClass invc")
		.append(" where t.status != :status1");
		map.put("status1", WebSiteDictionary.INQUIRY_INVALID);
		setFindCondition(salesInquiry, sb, map);
		return queryCount(sb, map);
	}
	/**
	 * Loads one inquiry with its currency, shipping type, user and details, matching the example's
	 * filters. Unlike findList, it does not exclude invalid inquiries. uniqueResult gives null
	 * when nothing matches.
	 */
	public SalesInquiry findInfo(SalesInquiry salesInquiry) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select t from SalesInquiry t")
		.append(" left join fetch t.currency")
		.append(" left join fetch t.shippingType")
		.append(" left join fetch t.user")
		.append(" left join fetch t.salesInquiryDetails v")
		.append(" where 1 <> 2");
		setFindCondition(salesInquiry, sb, map);
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		SalesInquiry object = (SalesInquiry)query.uniqueResult();
		releaseSession(session);
		return object;
	}


	/**
	 * Counts every quotation created at or after the given time, with no status or deletion
	 * filter. The parameter is bound directly rather than through a map.
	 */
	public Long findSalesQuotationCount(Date createTime) {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(" select count(t) ").append("from SalesQuotation t where t.createTime >= :createTime");
		Session session = getSession();
		Query query = session.createQuery(sBuffer.toString());
		query.setParameter("createTime", createTime);
		Long count = (Long)query.uniqueResult();
		releaseSession(session);
		return count;
	}
	
	/**
	 * Loads one quotation with its currency, user, shipping type, supplier and details. The
	 * example's id is the only filter, applied by the SalesQuotation overload below.
	 */
	public SalesQuotation findSalesQuotationInfo(SalesQuotation salesQuotation) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select t from SalesQuotation t")
		.append(" left join fetch t.currency")
		.append(" left join fetch t.user")
		.append(" left join fetch t.shippingType")
		.append(" left join fetch t.supplierInfo")
		.append(" left join fetch t.salesQuotationDetails v")
		.append(" where 1 <> 2");
		setFindCondition(salesQuotation, sb, map);
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		SalesQuotation object = (SalesQuotation)query.uniqueResult();
		releaseSession(session);
		return object;
	}
	private void setFindCondition(SalesQuotation salesQuotation,
			StringBuffer sb, HashMap<String, Object> map) {
		if(salesQuotation != null){
			if(salesQuotation.getId() != null) {
				sb.append(" and t.id = :id");
				map.put("id", salesQuotation.getId());
			}
		}
	}

	/**
	 * Pages through price lists, most recently updated first. The explicit null test is needed to
	 * keep rows whose isDelete is null, because <> alone never matches a null column.
	 */
	public List<PriceList> findList(PriceList priceList, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append(" from PriceList t").append(" where (t.isDelete is null or t.isDelete <> :isDelete)")
		;
		map.put("isDelete", Constants.YES);
		
		setFindCondition(priceList, sb, map);
		
		sb.append(" order by t.updateTime desc");
		
		return queryList(sb, map, pageNo, pageSize);
	}
	/**
	 * Filters by exact id, a contains match on the trimmed inventory code, and exact user id.
	 */
	private void setFindCondition(PriceList priceList, StringBuffer sb,
			HashMap<String, Object> map) {
		if (priceList != null) {
			if (priceList.getId() != null) {
				sb.append(" and t.id = :id");
				map.put("id", priceList.getId());
			}
			if (!StringUtil.isEmpty(priceList.getInventoryCode())) {
				sb.append(" and t.inventoryCode like :inventoryCode");
				map.put("inventoryCode", new StringBuilder("%").append(priceList.getInventoryCode().trim()).append("%").toString());
			}
			
			if (priceList.getUserId() != null) {
				sb.append(" and t.userId = :userId");
				map.put("userId", priceList.getUserId());
			}
		}
	}

	/**
	 * Counts the rows that findList(PriceList, ...) returns, using the same deletion test and the
	 * same conditions.
	 */
	public Long findCount(PriceList priceList) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select count(distinct t) from PriceList t")
			.append(" where  (t.isDelete is null or t.isDelete <> :isDelete)")
		;
		map.put("isDelete", Constants.YES);
		
		setFindCondition(priceList, sb, map);
		return queryCount(sb, map);
	}
	
}
