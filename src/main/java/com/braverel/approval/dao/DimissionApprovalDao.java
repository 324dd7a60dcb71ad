/*
 * Builds HQL queries over DimissionApproval records not flagged as deleted. Each query is a
 * StringBuffer plus a map of named parameters. Pending queries keep records whose current
 * FlowApprovalProcess step (parent 'T_DimissionApproval', isCurrent '1') is assigned to the user.
 * The "All" queries accept any step held by the user, and the "Sup" queries have no user
 * condition. converQuerySQL appends optional filters, and each count method shares its WHERE text
 * with its list method, so the two must change together.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.DimissionApproval;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * <li> 离职申请Dao</li>
 */
public class DimissionApprovalDao extends BaseDao {

	/**
	 * <li>查询待审批记录条数</li>
	 */
 
	public Long findPendingCount(TUser user) throws Exception {
		if (null == user) {
			return 0L;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The explicit "status is null" branch is needed because in SQL a null status compared
		// with != 'D' is unknown, which would drop records with no status; only status "D" is
		// excluded.
		sb.append("select count(distinct t.id) from DimissionApproval t where t.isDelete =:isDelete"
				+ " and ((t.status is null) or (t.status !=:status))");
		// Records are tied to flow steps by parent table name and parentId, and only the isCurrent
		// '1' step counts, so a user who approved an earlier step no longer sees the record here.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_DimissionApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");

		return queryCount(sb, map);
	}
	
	/**
	 * <li>查询待审批列表</li>
	 */	
	public List<DimissionApproval> findPendingList(TUser user,int pageNo, int pageSize)
			throws Exception {
		// A null user gives null, not an empty list, so callers must check for null.
		if (null == user) {
			return null;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from DimissionApproval t where t.isDelete =:isDelete"
				+ " and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_DimissionApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");    // 按创建时间降序排列
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");  

		// This goes through the inherited queryList rather than queryCaList, so these results skip
		// buildLazy.
		return queryList(sb, map, pageNo, pageSize);
	}



	/**
	 * <li>查询总数</li>
	 */

	public Long findSupCount(DimissionApproval DimissionApproval) throws Exception {
		 
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// With no user condition, every non-deleted record matching the converQuerySQL criteria is
		// counted.
		sb.append("select count(distinct t.id) from DimissionApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, DimissionApproval, map);

		return queryCount(sb, map);
	}

	/**
	 * <li>查询列表</li>
	 */
 
	public List<DimissionApproval> findSupList(DimissionApproval DimissionApproval, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from DimissionApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// Criteria must be appended before the order by clause, since HQL requires conditions to
		// come before ordering.
		converQuerySQL(sb, DimissionApproval, map);
		sb.append(" order by t.createTime desc");  // 按创建时间降序排列

		return queryCaList(sb, map, pageNo, pageSize);

	}


	/**
	 * <li>查询总数</li>
	 */
	 
	public Long findAllCount(DimissionApproval DimissionApproval, TUser user) throws Exception {
		if (null == user) {
			return 0L;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from DimissionApproval t where t.isDelete =:isDelete");
		// Unlike the pending query, isCurrent is not checked, so any step ever assigned to the
		// user qualifies.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_DimissionApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, DimissionApproval, map);

		return queryCount(sb, map);
	}

	/**
	 * <li>查询列表</li>
	 */
	 
	public List<DimissionApproval> findAllList(DimissionApproval DimissionApproval, TUser user,
			int pageNo, int pageSize) throws Exception {
		if (null == user) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from DimissionApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_DimissionApproval' and cur.parentId = t.id "
				+ " and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, DimissionApproval, map);
		sb.append(" order by t.createTime desc");  // 按创建时间降序排列

		return queryCaList(sb, map, pageNo, pageSize);

	}



	/**
	 * 融合查询条件
	 * 
	 * @param sb
	 * @param dimissionApproval
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, DimissionApproval dimissionApproval,
			HashMap<String, Object> map) {
		// A null criteria object leaves only the base conditions.
		if (null == dimissionApproval) {
			return;
		}

		if (dimissionApproval.getStartDate() != null) {
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", dimissionApproval.getStartDate());
		}
		if (dimissionApproval.getEndDate() != null) {
			// The end bound is strict and binds the date from CommonUtil.getDateByCon(endDate, 1),
			// not endDate itself; the start bound is inclusive.
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(dimissionApproval.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(dimissionApproval.getCreateUserName())) {
			// The name is not trimmed and is wrapped in % on both sides, so "li" binds as "%li%";
			// '@' is the LIKE escape character.
			sb.append(" and t.createUserName like :createUserName escape '@'");
			map.put("createUserName", new StringBuilder("%").append(dimissionApproval.getCreateUserName())
					.append("%").toString());
		}
		if (!StringUtil.isEmpty(dimissionApproval.getStatus())) {
			// This EXISTS tests the status of the current step, which may be a different
			// FlowApprovalProcess row from the one matched by a user condition.
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_DimissionApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", dimissionApproval.getStatus().trim());
		}

	}



	/**
	 * <li>执行查询</li>
	 */
	private List<DimissionApproval> queryCaList(StringBuffer sb, HashMap<String, Object> map,
			int pageNo, int pageSize) throws Exception {
		// 执行查询
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		// A value of -1 for either argument disables paging and returns all rows; otherwise pageNo
		// is 1-based, e.g. pageNo 3 and pageSize 20 skip 40 rows and return at most 20.
		if(pageNo != -1 && pageSize != -1){
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}

		List<DimissionApproval> list = query.list();
		// Lazy collections are initialized before releaseSession, while this session is still
		// held.
		buildLazy(list);
		this.releaseSession(session);
		return list;
	}


	/**
	 * 处理DimissionApproval 的lazy对象
	 *
	 * @param src
	 * @return
	 * @throws Exception
	 */
	private List<DimissionApproval> buildLazy(List<DimissionApproval> src) throws Exception {
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (DimissionApproval so : src) {
			// 预加载当前状态集合
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}
	
	
	/**
	 * <li>根据表id查询记录</li>
	 */

	public com.braverel.approval.po.DimissionApproval findById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Comments and attachments come in the same query through left joins, so a record lacking
		// them is still found; uniqueResult gives null when no row has the id.
		sb.append("select ca from DimissionApproval ca");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);

		com.braverel.approval.po.DimissionApproval object = (com.braverel.approval.po.DimissionApproval) query
				.uniqueResult();
		this.releaseSession(session);
		return object;
	}
	

}
