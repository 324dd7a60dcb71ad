/*
 * Reads and writes vendor approval records (TVendorApprovalInfo) and their child rows as HQL on
 * BaseDao's sessions. Listings come as count and list pairs sharing one WHERE clause, each
 * restricted to non-deleted rows with infoStatus TVendorConstants.BYTE_YES. They cover pending
 * rows whose current FlowApprovalProcess step belongs to the user, rows the user has any step in,
 * and a supervisory view. converQuerySQL adds optional date and name filters, and queryCaList
 * pages the rows and initializes currentStatuss before the session is released. Generic helpers
 * read and bulk-delete child entities keyed by infoId, checkNameIsExist looks for active records
 * sharing a name, and updateVendorTemp sets a TVendorTemp status.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.TVendorApprovalInfo;
import com.braverel.approval.po.TVendorConstants;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class VendorApprovalDao extends BaseDao {

	/**
	 * Loads one record with its comments fetched in the same query; a null id gives null.
	 */
	public TVendorApprovalInfo findSingleInfoById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select va from TVendorApprovalInfo va left join fetch va.comments where va.id = :id");
		Session session = super.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		TVendorApprovalInfo object = (TVendorApprovalInfo) query.uniqueResult();
		super.releaseSession(session);
		return object;
	}

	/**
	 * Builds the HQL from the entity's class name, so t must be a mapped entity with an infoId
	 * property. Rows come back in ascending id order, and a null class or id gives null.
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> findObjList(Class<T> t, Integer infoId) throws Exception {
		if (t == null || infoId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from ").append(t.getName()).append(" where infoId = :infoId order by id asc");
		Session session = super.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("infoId", infoId);
		List<T> object = (List<T>) query.list();
		super.releaseSession(session);
		return object;
	}

	/**
	 * Bulk HQL delete of every row of t with this infoId, executed directly in the database.
	 * Entity cascades don't run and objects already loaded in a session are not updated; null
	 * arguments make it a no-op.
	 */
	public <T> void delObj(Class<T> t, Integer infoId) throws Exception {
		if (t == null || infoId == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("delete ").append(t.getName()).append(" where infoId = :infoId");
		Session session = super.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("infoId", infoId);
		query.executeUpdate();
		super.releaseSession(session);
	}

	/**
	 * Returns active records (not deleted, infoStatus BYTE_YES, status null or not "D") whose
	 * enName equals info's enName or whose chName equals info's chName. A null info or either name
	 * empty gives null, while an empty list means no match.
	 */
	@SuppressWarnings("unchecked")
	public List<TVendorApprovalInfo> checkNameIsExist(TVendorApprovalInfo info) throws Exception {
		if (info == null) {
			return null;
		}
		if (StringUtil.isEmpty(info.getEnName()) || StringUtil.isEmpty(info.getChName())) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from TVendorApprovalInfo t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and t.infoStatus =:infoStatus and (t.enName=:enName or t.chName=:chName)");
		// When info already has an id, that record is left out so it does not match itself.
		if (info.getId() != null) {
			sb.append(" and t.id !=:id");
			map.put("id", info.getId());
		}
		map.put("isDelete", TVendorConstants.BYTE_NO);
		map.put("infoStatus", TVendorConstants.BYTE_YES);
		map.put("status", "D");
		map.put("enName", info.getEnName());
		map.put("chName", info.getChName());
		Session session = super.getSession();
		Query query = session.createQuery(sb.toString());
		super.setQueryParaments(query, map);
		List<TVendorApprovalInfo> object = query.list();
		super.releaseSession(session);
		return object;
	}

	/**
	 * Counts the vendor approvals currently waiting on the given user.
	 */
	public Long findPendingCount(TVendorApprovalInfo info, TUser user) throws Exception {
		// user must not be null because its id is read without a check; info is accepted but not
		// used in the query.
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from TVendorApprovalInfo t where t.isDelete =:isDelete and t.infoStatus =:infoStatus");
		sb.append(" and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_VendorApprovalInfo' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", TVendorConstants.BYTE_NO);
		map.put("infoStatus", TVendorConstants.BYTE_YES);
		map.put("status", "D");
		return super.queryCount(sb, map);
	}

	/**
	 * Lists the vendor approvals currently waiting on the given user.
	 */
	public List<TVendorApprovalInfo> findPendingList(TVendorApprovalInfo info, TUser user, int pageNo, int pageSize)
			throws Exception {
		// Uses the same WHERE clause as findPendingCount, newest createdTime first, and user must
		// not be null.
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from TVendorApprovalInfo t where t.isDelete =:isDelete and t.infoStatus =:infoStatus");
		sb.append(" and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_VendorApprovalInfo' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createdTime desc");
		map.put("userId", user.getId());
		map.put("isDelete", TVendorConstants.BYTE_NO);
		map.put("infoStatus", TVendorConstants.BYTE_YES);
		map.put("status", "D");
		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * info must not be null, since converQuerySQL reads it without a check.
	 */
	public Long findSupCount(TVendorApprovalInfo info) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from TVendorApprovalInfo t where t.isDelete =:isDelete and t.infoStatus =:infoStatus");
		map.put("isDelete", TVendorConstants.BYTE_NO);
		map.put("infoStatus", TVendorConstants.BYTE_YES);
		converQuerySQL(sb, info, map);
		return super.queryCount(sb, map);
	}

	public List<TVendorApprovalInfo> findSupList(TVendorApprovalInfo info, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from TVendorApprovalInfo t where t.isDelete =:isDelete and t.infoStatus =:infoStatus");
		map.put("isDelete", TVendorConstants.BYTE_NO);
		map.put("infoStatus", TVendorConstants.BYTE_YES);
		converQuerySQL(sb, info, map);
		sb.append(" order by t.createdTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * Counts the vendor approvals the given user takes part in.
	 */
	public Long findAllCount(TVendorApprovalInfo info, TUser user) throws Exception {
		// Any FlowApprovalProcess step assigned to the user qualifies, current or not, and status
		// "D" is not excluded; user and info must both be non-null.
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from TVendorApprovalInfo t where t.isDelete =:isDelete and t.infoStatus =:infoStatus");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_VendorApprovalInfo' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", TVendorConstants.BYTE_NO);
		map.put("infoStatus", TVendorConstants.BYTE_YES);
		converQuerySQL(sb, info, map);
		return super.queryCount(sb, map);
	}

	/**
	 * Lists the vendor approvals the given user takes part in.
	 */
	public List<TVendorApprovalInfo> findAllList(TVendorApprovalInfo info, TUser user, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from TVendorApprovalInfo t where t.isDelete =:isDelete and t.infoStatus =:infoStatus");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_VendorApprovalInfo' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", TVendorConstants.BYTE_NO);
		map.put("infoStatus", TVendorConstants.BYTE_YES);
		converQuerySQL(sb, info, map);
		// The order by must follow converQuerySQL so the filters stay inside the WHERE clause.
		sb.append(" order by t.createdTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * Appends optional filters and binds each parameter in the same map; info is dereferenced
	 * without a null check. The end time goes through CommonUtil.getDateByCon with 1 and is
	 * compared with strict less-than. The trimmed chName, passed through replaceString and wrapped
	 * in %, is matched against both enName and chName through the single :name parameter, with '@'
	 * as LIKE escape.
	 */
	private void converQuerySQL(StringBuffer sb, TVendorApprovalInfo info, HashMap<String, Object> map) {
		if (info.getBeginTime() != null) {
			sb.append(" and t.createdTime >= :beginTime");
			map.put("beginTime", info.getBeginTime());
		}
		if (info.getEndTime() != null) {
			sb.append(" and t.createdTime < :endTime");
			map.put("endTime", CommonUtil.getDateByCon(info.getEndTime(), 1));
		}
		if (!StringUtil.isEmpty(info.getChName())) {
			sb.append(" and (t.enName like :name  escape '@'");
			sb.append(" or t.chName like :name  escape '@')");
			map.put("name", "%" + replaceString(info.getChName().trim()) + "%");
		}
	}

	/**
	 * Pages only when neither pageNo nor pageSize is -1; pageNo is 1-based, so pageNo 2 with
	 * pageSize 15 starts at row 15.
	 */
	@SuppressWarnings("unchecked")
	private List<TVendorApprovalInfo> queryCaList(StringBuffer sb, HashMap<String, Object> map, int pageNo, int pageSize)
			throws Exception {
		Session session = super.getSession();
		Query query = session.createQuery(sb.toString());
		super.setQueryParaments(query, map);
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TVendorApprovalInfo> list = query.list();
		// currentStatuss must be initialized before releaseSession so callers can read the
		// collection afterwards.
		buildLazy(list);
		super.releaseSession(session);
		return list;
	}

	/**
	 * Initializes each row's currentStatuss; null or empty input is returned as is.
	 */
	private List<TVendorApprovalInfo> buildLazy(List<TVendorApprovalInfo> src) throws Exception {
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (TVendorApprovalInfo info : src) {
			Hibernate.initialize(info.getCurrentStatuss());
		}
		return src;
	}

	/**
	 * Bulk HQL update of one TVendorTemp's status by id, bypassing any loaded instance; a null id
	 * or status does nothing.
	 */
	public void updateVendorTemp(Integer id, Integer status) throws Exception {
		if (id == null || status == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("update TVendorTemp set status=:status where id =:id");
		Session session = super.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		query.setParameter("status", status);
		query.executeUpdate();
		super.releaseSession(session);
	}

}
