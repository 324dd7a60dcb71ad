/*
 * Builds and runs Hibernate HQL queries over quotations and their detail lines, filtering on the
 * fields set in a TQuotation used as a search form. Each query method opens a session from the
 * base class and appends one " and" clause per filled field to a StringBuffer. It collects the
 * matching named parameters in a map, binds them with setQueryParaments, runs the query and
 * releases the session. findCount and findList apply the same filters, so a count from one matches
 * the rows paged by the other. Any change to one filter set should be copied to the other.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TQuotationDetail;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class QuotationDao extends BaseRightControlDao {
	
	/**
	 * Counts distinct quotations matching the filters, returning 0 when bo is null or
	 * isAuthorize() is false. The joins to user and detail rows can yield one row per detail, so
	 * count(distinct t) keeps a quotation with three details from counting as three.
	 */
	public Long findCount(TQuotation bo) {
		StringBuffer sBuffer = new StringBuffer();
		// The always-true "1<>2" lets every later filter start with " and" whether or not any
		// filter before it was added.
		sBuffer.append(" select count(distinct t) ").append(" from TQuotation t").append(" left join t.TVipUser u").append(" left join t.TQuotationDetails v").append(" where 1<>2");
		HashMap<String, Object> map = new HashMap<String, Object>();
		Session session = this.getSession();
		Date nowTime = new Date();
		// The current time passes twice through DateUtil.getDate with argument 4 before being
		// compared with validDate in the status filters.
		nowTime = DateUtil.getDate(DateUtil.getDate(nowTime, 4), 4);
		if (bo != null && bo.isAuthorize()) {
			if (bo.getCreateTime() != null) {
				sBuffer.append(" and t.createTime >= :createTime");
				map.put("createTime", bo.getCreateTime());
			}
			if (bo.getCreateTimeEnd() != null) {
				sBuffer.append(" and t.createTime <= :createTimeEnd");
				// One day is added to the end bound, so for an end date D, a quotation created any
				// time during day D still passes the "<=" test.
				map.put("createTimeEnd", DateUtil.addDays(bo.getCreateTimeEnd(), 1));
			}
			if (bo.getTVipUser() != null && bo.getTVipUser().getId() != null) {
				sBuffer.append(" and u.id = :vipUserId");
				map.put("vipUserId", bo.getTVipUser().getId());
			}
			if (!StringUtil.isEmpty(bo.getCompanyName())) {
				sBuffer.append(" and t.companyName like :companyName escape '@'");
				// The trimmed name goes through replaceString and is wrapped in "%" on both sides,
				// so it matches anywhere in companyName, with '@' declared as the like escape
				// character.
				map.put("companyName", "%" + replaceString(bo.getCompanyName().trim()) + "%");
			}
			if (!StringUtil.isEmpty(bo.getInventoryCode())) {
				sBuffer.append(" and v.inventoryCode = :inventoryCode");
				map.put("inventoryCode", bo.getInventoryCode().trim());
			}
			if (!StringUtil.isEmpty(bo.getInventoryClassName())) {
				sBuffer.append(" and v.TInventory.TInventoryClass.name = :inventoryClassName");
				map.put("inventoryClassName", bo.getInventoryClassName().trim());
			}
			if (bo.getStatus() != null) {
				// Status codes as the clauses define them: 0 is not deleted, no sale order and
				// validDate null or not yet past. 1 is not deleted, no sale order and validDate
				// past. 2 is not deleted with a non-empty sale order number. 3 is deleted. Any
				// other value adds no clause.
				if (bo.getStatus().byteValue() == 0) {
					sBuffer.append(" and (t.validDate is null or t.validDate >= :validDate) and t.isDelete = 0").append(" and (t.saleOrderNo is null or t.saleOrderNo = '')");
					map.put("validDate", nowTime);
				} else if (bo.getStatus().byteValue() == 1) {
					sBuffer.append(" and t.isDelete = 0 and t.validDate < :validDate").append(" and (t.saleOrderNo is null or t.saleOrderNo = '')");
					map.put("validDate", nowTime);
				} else if (bo.getStatus().byteValue() == 2) {
					sBuffer.append(" and t.isDelete = 0 and t.saleOrderNo is not null and t.saleOrderNo != ''");
				} else if (bo.getStatus().byteValue() == 3) {
					sBuffer.append(" and t.isDelete = 1");
				}
			}
			// This is applied on top of the status clause, so isDelete = 1 together with status 0
			// contradicts it and matches nothing.
			if (bo.getIsDelete() != null) {
				sBuffer.append(" and t.isDelete = :isDelete");
				map.put("isDelete", bo.getIsDelete());
			}
			Query query = session.createQuery(sBuffer.toString());
			setQueryParaments(query, map);
			Long count = (Long) query.uniqueResult();
			this.releaseSession(session);
			return count;
		}
		this.releaseSession(session);
		return Long.valueOf(0);
	}
	/**
	 * Returns 1 if at least one quotation has exactly this code and 0 otherwise, for use as an
	 * existence check.
	 */
	public Integer selectToCheck(String CodeNo)throws Exception{
		List<TQuotation> list =null;
		StringBuffer sb =new StringBuffer();
		HashMap<String,Object> param = new HashMap<String,Object>();
		sb.append("select t from TQuotation t ");
		sb.append("where t.code = :codeS");
		// A blank or null code is swapped for a fixed placeholder string, so the query always
		// binds a value for :codeS.
		if(StringUtils.isNotBlank(CodeNo)){
		param.put("codeS", CodeNo);
		}else{
			param.put("codeS", "0000000000000");	
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, param);
		list = query.list();
		this.releaseSession(session);
		if(list!=null&&!list.isEmpty()){
		return 1;
		}
		return 0;
	}
	/**
	 * 报价单列表 分页
	 */
	public List<TQuotation> findList(TQuotation bo, int pageSize, int pageNo) throws Exception {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(" select distinct t ").append("from TQuotation t").append(" left join t.TVipUser u").append(" left join t.TQuotationDetails v").append(" where 1<>2");
		HashMap<String, Object> params = new HashMap<String, Object>();
		Session session = this.getSession();
		Date nowTime = new Date();
		nowTime = DateUtil.getDate(DateUtil.getDate(nowTime, 4), 4);
		if (bo != null && bo.isAuthorize()) {
			if (bo.getCreateTime() != null) {
				sBuffer.append(" and t.createTime >= :createTime");
				params.put("createTime", bo.getCreateTime());
			}
			if (bo.getCreateTimeEnd() != null) {
				sBuffer.append(" and t.createTime <= :createTimeEnd");
				params.put("createTimeEnd", DateUtil.addDays(bo.getCreateTimeEnd(), 1));
			}
			if (bo.getTVipUser() != null && bo.getTVipUser().getId() != null) {
				sBuffer.append(" and u.id = :vipUserId");
				params.put("vipUserId", bo.getTVipUser().getId());
			}
			if (!StringUtil.isEmpty(bo.getCompanyName())) {
				sBuffer.append(" and t.companyName like :companyName escape '@'");
				params.put("companyName", "%" + replaceString(bo.getCompanyName().trim()) + "%");
			}
			if (!StringUtil.isEmpty(bo.getInventoryCode())) {
				sBuffer.append(" and v.inventoryCode = :inventoryCode");
				params.put("inventoryCode", bo.getInventoryCode().trim());
			}
			if (!StringUtil.isEmpty(bo.getInventoryClassName())) {
				sBuffer.append(" and v.TInventory.TInventoryClass.name = :inventoryClassName");
				params.put("inventoryClassName", bo.getInventoryClassName().trim());
			}
			if (bo.getStatus() != null) {
				if (bo.getStatus().byteValue() == 0) {
					sBuffer.append(" and (t.validDate is null or t.validDate >= :validDate) and t.isDelete = 0").append(" and (t.saleOrderNo is null or t.saleOrderNo = '')");
					params.put("validDate", nowTime);
				} else if (bo.getStatus().byteValue() == 1) {
					sBuffer.append(" and t.isDelete = 0 and t.validDate < :validDate").append(" and (t.saleOrderNo is null or t.saleOrderNo = '')");
					params.put("validDate", nowTime);
				} else if (bo.getStatus().byteValue() == 2) {
					sBuffer.append(" and t.isDelete = 0 and t.saleOrderNo is not null and t.saleOrderNo != ''");
				} else if (bo.getStatus().byteValue() == 3) {
					sBuffer.append(" and t.isDelete = 1");
				}
			}
			if (bo.getIsDelete() != null) {
				sBuffer.append(" and t.isDelete = :isDelete");
				params.put("isDelete", bo.getIsDelete());
			}
			sBuffer.append(" order by t.createTime desc");
			Query query = session.createQuery(sBuffer.toString());
			setQueryParaments(query, params);
			// Pages are 1-based: pageSize 20 and pageNo 3 skip 40 rows and return up to 20.
			// Passing -1 for either argument returns every match.
			if (pageNo != -1 && pageSize != -1) {
				query.setFirstResult(pageSize * (pageNo - 1));
				query.setMaxResults(pageSize);
			}
			List<TQuotation> re = query.list();
			// Must run before releaseSession, while the session can still load the details.
			this.buildLazy(re);
			this.releaseSession(session);
			return re;
		}
		this.releaseSession(session);
		return null;
	}

	/**
	 * Forces each quotation's lazy detail collection to load, so callers can read details after
	 * the session is released. Null or empty input is returned unchanged.
	 */
	private List<TQuotation> buildLazy(List<TQuotation> src) throws Exception {
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (TQuotation t : src) {
			Hibernate.initialize(t.getTQuotationDetails());
		}
		return src;
	}

	/**
	 * Looks up a single quotation by any mix of code, user id and id, fetching its user and detail
	 * rows in the same query. With none of the three set, nothing narrows the query and every
	 * quotation matches, which uniqueResult is not meant for.
	 */
	public TQuotation findQuotation(TQuotation bo) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select t ").append("from TQuotation t").append(" left join fetch t.TVipUser u").append(" left join fetch t.TQuotationDetails v").append(" where 1<>2");
		HashMap<String, Object> params = new HashMap<String, Object>();
		Session session = this.getSession();
		if (bo != null && bo.isAuthorize()) {
			// Code is trimmed before binding, so surrounding spaces in the form value still find
			// the stored code.
			if (bo.getCode() != null && !StringUtil.isEmpty(bo.getCode())) {
				sb.append(" and t.code = :code");
				params.put("code", bo.getCode().trim());
			}
			if (bo.getTVipUser() != null && bo.getTVipUser().getId() != null) {
				sb.append(" and u.id = :vipUserId");
				params.put("vipUserId", bo.getTVipUser().getId());
			}
			if (bo.getId() != null) {
				sb.append(" and t.id = :id");
				params.put("id", bo.getId());
			}
			Query query = session.createQuery(sb.toString());
			setQueryParaments(query, params);
			TQuotation re = (TQuotation) query.uniqueResult();
			this.releaseSession(session);
			return re;
		}
		this.releaseSession(session);
		return null;
	}

	/**
	 * Lists detail lines rather than quotations, fetching each one's quotation and user. It uses
	 * the same date, user, inventory and status filters as findList but has no company name
	 * filter.
	 */
	public List<TQuotationDetail> findDetailList(TQuotation bo, int pageSize, int pageNo) {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(" select v ").append("from TQuotationDetail v").append(" left join fetch v.TQuotation t").append(" left join fetch t.TVipUser u").append(" where 1<>2");
		HashMap<String, Object> params = new HashMap<String, Object>();
		Session session = this.getSession();
		Date nowTime = new Date();
		nowTime = DateUtil.getDate(DateUtil.getDate(nowTime, 4), 4);
		if (bo != null && bo.isAuthorize()) {
			if (bo.getCreateTime() != null) {
				sBuffer.append(" and t.createTime >= :createTime");
				params.put("createTime", bo.getCreateTime());
			}
			if (bo.getCreateTimeEnd() != null) {
				sBuffer.append(" and t.createTime <= :createTimeEnd");
				params.put("createTimeEnd", DateUtil.addDays(bo.getCreateTimeEnd(), 1));
			}
			if (bo.getTVipUser() != null && bo.getTVipUser().getId() != null) {
				sBuffer.append(" and u.id = :vipUserId");
				params.put("vipUserId", bo.getTVipUser().getId());
			}
			if (!StringUtil.isEmpty(bo.getInventoryCode())) {
				sBuffer.append(" and v.inventoryCode = :inventoryCode");
				params.put("inventoryCode", bo.getInventoryCode().trim());
			}
			if (!StringUtil.isEmpty(bo.getInventoryClassName())) {
				sBuffer.append(" and v.TInventory.TInventoryClass.name = :inventoryClassName");
				params.put("inventoryClassName", bo.getInventoryClassName().trim());
			}
			if (bo.getStatus() != null) {
				if (bo.getStatus().byteValue() == 0) {
					sBuffer.append(" and (t.validDate is null or t.validDate >= :validDate) and t.isDelete = 0").append(" and (t.saleOrderNo is null or t.saleOrderNo = '')");
					params.put("validDate", nowTime);
				} else if (bo.getStatus().byteValue() == 1) {
					sBuffer.append(" and t.isDelete = 0 and t.validDate < :validDate").append(" and (t.saleOrderNo is null or t.saleOrderNo = '')");
					params.put("validDate", nowTime);
				} else if (bo.getStatus().byteValue() == 2) {
					sBuffer.append(" and t.isDelete = 0 and t.saleOrderNo is not null and t.saleOrderNo != ''");
				} else if (bo.getStatus().byteValue() == 3) {
					sBuffer.append(" and t.isDelete = 1");
				} 
			} else {  // 不指定状态时，默认选择展示只是在有效期内的报价单
				sBuffer.append(" and t.isDelete = 0 and (t.validDate is null or t.validDate >= :validDate)").append(" and (t.saleOrderNo is null or t.saleOrderNo = '')");
				params.put("validDate", nowTime);
			}
			if(bo.getIsDelete() != null) {
				sBuffer.append(" and t.isDelete = :isDelete");
				params.put("isDelete", bo.getIsDelete());
			}
			// The buffer and parameter map go to addRightControl before the order by clause is
			// added, so whatever it appends lands inside the where clause and is bound with the
			// other parameters.
			this.addRightControl(bo, sBuffer, params);
			sBuffer.append(" order by t.createTime desc");
			Query query = session.createQuery(sBuffer.toString());
			setQueryParaments(query, params);
			if (pageNo != -1 && pageSize != -1) {
				// Same 1-based paging as findList: pageSize 10 with pageNo 2 starts at row 10, and
				// -1 in either argument disables paging.
				query.setFirstResult(pageSize * (pageNo - 1));
				query.setMaxResults(pageSize);
			}
			List<TQuotationDetail> re = query.list();
			this.releaseSession(session);
			return re;
		}
		this.releaseSession(session);
		return null;
	}
}
