/*
 * Queries SupplierSource records not flagged as deleted, serving a paged list with a matching
 * total plus single-record lookups by id, phone and ingdanId. findAll and findAllCount share
 * converQuerySQL, which appends HQL conditions to the buffer and puts each named parameter in the
 * map under the same name. queryCaList then binds the map through BaseDao's setQueryParaments and
 * applies paging. The id, phone and ingdanId lookups borrow a BaseDao session and release it in a
 * finally block, so it goes back even when the query throws.
 */
package com.braverel.srm.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.po.SupplierSource;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class SupplierSourceDao extends BaseDao {
	public List<SupplierSource> findAll(SupplierSource supplierSource, int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// distinct keeps each SupplierSource only once in the result.
		sb.append("select distinct t from SupplierSource t where t.isDelete=:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, supplierSource, map);
		sb.append(" order by t.registTime desc");
		// A pageNo and pageSize of -1 turn off paging and return every match.
		return queryCaList(sb, map, pageNo, pageSize);
	}

	public SupplierSource findById(Integer id) throws Exception {
		// A null id returns null before any session is opened.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(" select ca from SupplierSource ca");
		sb.append(" where ca.id = :id");
		Session session = this.getSession();
		try {
			Query query = session.createQuery(sb.toString());
			query.setParameter("id", id);
			SupplierSource object = (SupplierSource) query.uniqueResult();
			return object;
		} finally {
			this.releaseSession(session);
		}
	}

	public Long findAllCount(SupplierSource supplierSource) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Counts distinct ids under the same isDelete and converQuerySQL conditions as findAll, so
		// the total agrees with the pages findAll returns.
		sb.append("select count(distinct t.id) from SupplierSource t where t.isDelete=:isDelete ");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, supplierSource, map);
		return queryCount(sb, map);
	}

	private void converQuerySQL(StringBuffer sb, SupplierSource supplierSource, HashMap<String, Object> map) {
		// A null criteria object adds no conditions, which leaves only the isDelete check.
		if (supplierSource == null) {
			return;
		} else {
			if (!StringUtil.isEmpty(supplierSource.getName())) {
				// The keyword is matched against six columns. Each pattern is the trimmed keyword
				// passed through replaceString and wrapped in %, with '@' declared as the LIKE
				// escape character.
				sb.append(" and (t.name like :name escape '@'");
				sb.append(" or t.contactName like :contactName escape '@'");
				sb.append(" or t.followUser like :followUser escape '@'");
				sb.append(" or t.city like :city escape '@'");
				sb.append(" or t.source like :source escape '@'");
				sb.append(" or t.province like :province escape '@' )");
				map.put("name", new StringBuilder("%").append(replaceString(supplierSource.getName().trim())).append("%").toString());
				map.put("contactName", new StringBuilder("%").append(replaceString(supplierSource.getName().trim())).append("%").toString());
				map.put("followUser", new StringBuilder("%").append(replaceString(supplierSource.getName().trim())).append("%").toString());
				map.put("city", new StringBuilder("%").append(replaceString(supplierSource.getName().trim())).append("%").toString());
				map.put("province", new StringBuilder("%").append(replaceString(supplierSource.getName().trim())).append("%").toString());
				map.put("source", new StringBuilder("%").append(replaceString(supplierSource.getName().trim())).append("%").toString());
			}
			if (!StringUtil.isEmpty(supplierSource.getSupplierType())) {
				List<String> types = new ArrayList<>();
				String[] type = supplierSource.getSupplierType().split(",");
				Collections.addAll(types, type);
				if (types != null && !types.isEmpty()) {
					sb.append(" and ( ");
					// Each piece gets its own parameter name, supplierType0, supplierType1 and so
					// on, so the names never clash. For "A, B" the clause is ( t.supplierType like
					// :supplierType0 escape '@' or t.supplierType like :supplierType1 escape '@'
					// ), and each piece is trimmed first.
					for (int i = 0; i < types.size(); i++) {
						if (i != types.size() - 1) {
							sb.append(" t.supplierType like :");
							sb.append(new StringBuilder("supplierType").append(i).append(" escape '@' or").toString());
						} else {
							sb.append(" t.supplierType like :");
							sb.append(new StringBuilder("supplierType").append(i).append(" escape '@' )").toString());
						}
						map.put(new StringBuilder("supplierType").append(i).toString(), new StringBuilder("%").append(replaceString(types.get(i).trim())).append("%").toString());
					}
				}
			}
			if (supplierSource.getAllotState() != null) {
				sb.append(" and t.allotState =:allotState ");
				map.put("allotState", supplierSource.getAllotState());
			}
			if (supplierSource.getIsVip() != null) {
				sb.append(" and t.isVip =:isVip ");
				map.put("isVip", supplierSource.getIsVip());
			}
			if (supplierSource.getStartDate() != null) {
				sb.append(" and t.registTime >= :registTime");
				// Dates are bound here as Date objects rather than formatted strings.
				map.put("registTime", supplierSource.getStartDate());
			}
			if (supplierSource.getEndDate() != null) {
				sb.append(" and t.registTime < :endDate");
				// Upper bounds are strict, and their values come from
				// CommonUtil.getDateByCon(date, 1).
				map.put("endDate", CommonUtil.getDateByCon(supplierSource.getEndDate(), 1));
			}
			// startDate2 and endDate2 bound upgradeTime the same way that startDate and endDate
			// bound registTime.
			if (supplierSource.getStartDate2() != null) {
				sb.append(" and t.upgradeTime >= :upgradeTime");
				map.put("upgradeTime", supplierSource.getStartDate2());
			}
			if (supplierSource.getEndDate2() != null) {
				sb.append(" and t.upgradeTime < :endDate2");
				map.put("endDate2", CommonUtil.getDateByCon(supplierSource.getEndDate2(), 1));
			}
		}
	}

	private List<SupplierSource> queryCaList(StringBuffer sb, HashMap<String, Object> map, int pageNo, int pageSize) throws Exception {
		Session session = this.getSession();
		try {
			Query query = session.createQuery(sb.toString());
			setQueryParaments(query, map);
			if (pageNo != -1 && pageSize != -1) {
				// pageNo counts from 1: pageNo 3 with pageSize 20 skips 40 rows and returns at
				// most 20.
				query.setFirstResult(pageSize * (pageNo - 1));
				query.setMaxResults(pageSize);
			}
			List<SupplierSource> list = query.list();
			return list;
		} finally {
			this.releaseSession(session);
		}
	}

	public SupplierSource findSourceByPhone(String phone) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select ca from SupplierSource ca");
		sb.append(" where ca.contactPhone = :contactPhone");
		Session session = this.getSession();
		try {
			Query query = session.createQuery(sb.toString());
			query.setParameter("contactPhone", phone);
			@SuppressWarnings("unchecked")
			List<SupplierSource> list = query.list();
			// Several rows may share a phone, and the query has no order by, so the database
			// decides which match comes first; returns null when none match.
			if (list != null && !list.isEmpty()) {
				return list.get(0);
			}
			return null;
		} finally {
			this.releaseSession(session);
		}
	}

	public SupplierSource findSourceByIngdanId(Integer ingDanId) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select ca from SupplierSource ca");
		sb.append(" where ca.ingdanId = :ingDanId");
		Session session = this.getSession();
		try {
			Query query = session.createQuery(sb.toString());
			query.setParameter("ingDanId", ingDanId);
			@SuppressWarnings("unchecked")
			List<SupplierSource> list = query.list();
			// As with the phone lookup, returns the first of possibly several matches in database
			// order, or null when none match.
			if (list != null && !list.isEmpty()) {
				return list.get(0);
			}
			return null;
		} finally {
			this.releaseSession(session);
		}
	}

}
