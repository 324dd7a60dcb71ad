/*
 * Builds HQL queries over inquiries with their vip user, details and inventory, always leaving out
 * rows whose status is WebSiteDictionary.INQUIRY_INVALID. findList and findCount take the same
 * search object, so a page and its total come from one set of filters. findInfo loads one inquiry
 * with its details fully fetched. Filter text is appended to a StringBuffer and the values go into
 * a map that setQueryParaments binds, so each appended :name needs a matching map entry.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TInquiry;
import com.braverel.db.po.TInquiryDetail;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class InquiryDao extends BaseRightControlDao {
	/**
	 * Returns the highest inquiry id, or 0 when the table is empty and max gives null.
	 */
	public int findMaxId() {
		StringBuffer sb = new StringBuffer();
		sb.append("select max(b.id) from TInquiry b");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		Object result = query.uniqueResult();
		releaseSession(session);
		if (result == null) {
			return 0;
		} else {
			return (Integer) result;
		}
	}

	/**
	 * 按条件搜索页面
	 * @param inquiry
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TInquiry> findList(TInquiry inquiry, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from TInquiry t").append(" left join fetch t.TVipUser u")
		.append(" left join t.TInquiryDetails v").append(" left join v.TInventory inv")
				.append(" where 1<>2 and t.status != :status1");
		map.put("status1", WebSiteDictionary.INQUIRY_INVALID);
		// Nothing is queried unless the search object is present and isAuthorize() is true;
		// otherwise null is returned, not an empty list.
		if (inquiry != null && inquiry.isAuthorize()) {
			if (inquiry.getTVipUser() != null && inquiry.getTVipUser().getId() != null) {
				sb.append(" and u.id = :vipUserId");
				map.put("vipUserId", inquiry.getTVipUser().getId());
			}
			if (!StringUtil.isEmpty(inquiry.getInventoryClassName())) {
				sb.append(" and inv.TInventoryClass.name = :inventoryClassName");
				map.put("inventoryClassName", inquiry.getInventoryClassName().trim());
			}
			if (!StringUtil.isEmpty(inquiry.getInventoryCode())) {
				sb.append(" and v.inventoryCode = :inventoryCode");
				map.put("inventoryCode", inquiry.getInventoryCode().trim());
			}
			if (!StringUtil.isEmpty(inquiry.getCompanyName())) {
				// Substring match: the trimmed name goes through replaceString and is wrapped in
				// %, and '@' is declared as the escape character for the pattern.
				sb.append(" and t.companyName like :companyName escape '@'");
				map.put("companyName", "%" + replaceString(inquiry.getCompanyName().trim()) + "%");
			}
			if (inquiry.getStartDate() != null) {
				sb.append(" and t.createTime >= :startDate");
				map.put("startDate", inquiry.getStartDate());
			}
			if (inquiry.getEndDate() != null) {
				sb.append(" and t.createTime <= :endDate");
				// One day is added so the upper bound reaches the next midnight, e.g. day N at
				// 00:00 becomes day N+1 at 00:00, and rows created during day N are included.
				map.put("endDate", DateUtil.addDays(inquiry.getEndDate(), 1));
			}
			// A status of -1 means any status, the same as null.
			if (inquiry.getStatus() != null && inquiry.getStatus() != -1) {
				sb.append(" and t.status = :status");
				map.put("status", inquiry.getStatus());
			}
			sb.append(" order by t.updateTime desc");
			Session session = getSession();
			Query query = session.createQuery(sb.toString());
			setQueryParaments(query, map);
			if (pageNo != -1 && pageSize != -1) {
				// pageNo starts at 1: pageNo 3 with pageSize 20 skips 40 rows and returns up to
				// 20. If either value is -1, paging is off and every match is returned.
				query.setFirstResult(pageSize * (pageNo - 1));
				query.setMaxResults(pageSize);
			}
			List<TInquiry> list = query.list();
			// buildLazy must run before releaseSession, because it loads the details, inventories
			// and inventory classes that callers read later.
			buildLazy(list);
			releaseSession(session);
			return list;
		} else {
			return null;
		}
	}

	/**
	 * Walks each inquiry's details, then each detail's inventory and its class, calling
	 * Hibernate.initialize so these load while the session is still open. It returns the same
	 * list, and null or empty input comes back unchanged.
	 */
	private List<TInquiry> buildLazy(List<TInquiry> src) throws Exception {
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (TInquiry inquiry : src) {
			Hibernate.initialize(inquiry.getTInquiryDetails());
			List<TInquiryDetail> detailList = inquiry.getTInquiryDetails();
			for (TInquiryDetail detail : detailList) {
				if (detail != null) {
					Hibernate.initialize(detail.getTInventory());
					if (detail != null && detail.getTInventory() != null && detail.getTInventory().getTInventoryClass() != null) {
						Hibernate.initialize(detail.getTInventory().getTInventoryClass());
					}
				}
			}
		}
		return src;
	}

	public Long findCount(TInquiry inquiry) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// count(distinct t) keeps the joins to details from counting one inquiry more than once.
		sb.append("select count(distinct t) from TInquiry t").append(" left join t.TVipUser u")
		.append(" left join t.TInquiryDetails v").append(" left join v.TInventory inv")
				.append(" where t.status != :status1");
		map.put("status1", WebSiteDictionary.INQUIRY_INVALID);
		// The filters repeat those of findList, plus a createTime lower bound, but there is no
		// isAuthorize check. A filter changed in one method needs the same change in the other for
		// totals to match the listed pages. A null search object gives 0.
		if (inquiry != null) {
			if (inquiry.getCreateTime() != null) {
				sb.append(" and t.createTime >= :createTime");
				map.put("createTime", inquiry.getCreateTime());
			}
			if (inquiry.getTVipUser() != null && inquiry.getTVipUser().getId() != null) {
				sb.append(" and u.id = :vipUserId");
				map.put("vipUserId", inquiry.getTVipUser().getId());
			}
			if (!StringUtil.isEmpty(inquiry.getInventoryClassName())) {
				sb.append(" and inv.TInventoryClass.name = :inventoryClassName");
				map.put("inventoryClassName", inquiry.getInventoryClassName().trim());
			}
			if (!StringUtil.isEmpty(inquiry.getInventoryCode())) {
				sb.append(" and v.inventoryCode = :inventoryCode");
				map.put("inventoryCode", inquiry.getInventoryCode().trim());
			}
			if (!StringUtil.isEmpty(inquiry.getCompanyName())) {
				sb.append(" and t.companyName like :companyName escape '@'");
				map.put("companyName", "%" + replaceString(inquiry.getCompanyName().trim()) + "%");
			}
			if (inquiry.getStartDate() != null) {
				sb.append(" and t.createTime >= :startDate");
				map.put("startDate", inquiry.getStartDate());
			}
			if (inquiry.getEndDate() != null) {
				sb.append(" and t.createTime <= :endDate");
				map.put("endDate", DateUtil.addDays(inquiry.getEndDate(), 1));
			}
			if (inquiry.getStatus() != null && inquiry.getStatus() != -1) {
				sb.append(" and t.status = :status");
				map.put("status", inquiry.getStatus());
			}
			Session session = getSession();
			Query query = session.createQuery(sb.toString());
			setQueryParaments(query, map);
			Long count = (Long) query.uniqueResult();
			releaseSession(session);
			return count;
		} else {
			return new Long(0);
		}
	}

	public TInquiry findInfo(TInquiry inquiry) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Fetch joins load the details, their inventories and inventory classes in the same query,
		// so the result can be read after the session is released.
		sb.append(" from TInquiry t")
		.append(" left join fetch t.TInquiryDetails v")
		.append(" left join fetch v.TInventory inv")
		.append(" left join fetch inv.TInventoryClass")
		.append(" where t.status != :status");
		map.put("status", WebSiteDictionary.INQUIRY_INVALID);
		if (inquiry != null) {
			// Without an id, the query spans all non-invalid inquiries, and uniqueResult then
			// throws if more than one distinct inquiry matches.
			if (inquiry.getId() != null) {
				sb.append(" and t.id = :id");
				map.put("id", inquiry.getId());
			}
			Session session = getSession();
			try {
				Query query = session.createQuery(sb.toString());
				setQueryParaments(query, map);
				TInquiry inquiry2 = (TInquiry) query.uniqueResult();
				return inquiry2;
			} finally {
				releaseSession(session);
			}
		} else {
			return null;
		}
	}

	public List<TInquiry> findList(List<Integer> inquiryIdList) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from TInquiry t").append(" left join fetch t.TVipUser u")
		.append(" left join fetch t.TInquiryDetails").append(" where 1<>2 and t.status != :status");
		map.put("status", WebSiteDictionary.INQUIRY_INVALID);
		// A null or empty id list adds no id filter, so every non-invalid inquiry is returned
		// rather than none.
		if (inquiryIdList != null && !inquiryIdList.isEmpty()) {
			sb.append(" and t.id in (:inquiryIdList)");
			map.put("inquiryIdList", inquiryIdList);
		}
		sb.append(" order by t.updateTime desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<TInquiry> list = query.list();
		releaseSession(session);
		return list;
	}
}
