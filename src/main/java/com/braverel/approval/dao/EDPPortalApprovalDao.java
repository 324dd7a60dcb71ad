/*
 * Builds HQL queries over EDPPortalApproval records that are not flagged as deleted, pairing each
 * StringBuffer with a map of named parameters. The pending pair matches records whose current
 * FlowApprovalProcess step under parent 'T_EDPPortalApproval' belongs to the user. The "All" pair
 * accepts any step of that user, and the "Sup" pair drops the user condition. converQuerySQL adds
 * date, title, creator and status filters. Count and list methods must keep identical conditions
 * so totals match the paged rows.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.EDPPortalApproval;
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
 * <li> EDP Portal 申请Dao</li>
 */
public class EDPPortalApprovalDao extends BaseDao {

	/**
	 * <li>查询待审批记录条数</li>
	 */

	public Long findPendingCount(TUser user) throws Exception {
		// For a null user the method returns 0 without running a query.
		if (null == user) {
			return 0L;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Status is null is tested separately because a null status never satisfies != 'D' in SQL,
		// so such records would vanish from the pending set.
		sb.append("select count(distinct t.id) from EDPPortalApproval t where t.isDelete =:isDelete"
				+ " and ((t.status is null) or (t.status !=:status))");
		// The isCurrent '1' test limits matches to the step now awaiting action, not steps the
		// user already handled.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_EDPPortalApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");

		return queryCount(sb, map);
	}

	/**
	 * <li>查询待审批列表</li>
	 */
	public List<EDPPortalApproval> findPendingList(TUser user, int pageNo, int pageSize)
			throws Exception {
		// A null user yields null instead of an empty list.
		if (null == user) {
			return null;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from EDPPortalApproval t where t.isDelete =:isDelete"
				+ " and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_EDPPortalApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");    // 按创建时间降序排列
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");

		// The inherited queryList is used here, so buildLazy does not run on these results.
		return queryList(sb, map, pageNo, pageSize);
	}



	/**
	 * <li>查询总数</li>
	 */

	public Long findSupCount(EDPPortalApproval edpPortalApproval) throws Exception {

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// No approver condition is added, so every non-deleted record passing the optional
		// criteria is counted.
		sb.append("select count(distinct t.id) from EDPPortalApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, edpPortalApproval, map);

		return queryCount(sb, map);
	}

	/**
	 * <li>查询列表</li>
	 */

	public List<EDPPortalApproval> findSupList(EDPPortalApproval edpPortalApproval, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from EDPPortalApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// The filters go in before the order by clause, since conditions cannot follow it in HQL.
		converQuerySQL(sb, edpPortalApproval, map);
		sb.append(" order by t.createTime desc");  // 按创建时间降序排列

		return queryCaList(sb, map, pageNo, pageSize);

	}


	/**
	 * <li>查询总数</li>
	 */

	public Long findAllCount(EDPPortalApproval edpPortalApproval, TUser user) throws Exception {
		if (null == user) {
			return 0L;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from EDPPortalApproval t where t.isDelete =:isDelete");
		// There is no isCurrent test, so steps the user held in the past also qualify.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_EDPPortalApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, edpPortalApproval, map);

		return queryCount(sb, map);
	}

	/**
	 * <li>查询列表</li>
	 */

	public List<EDPPortalApproval> findAllList(EDPPortalApproval edpPortalApproval, TUser user,
			int pageNo, int pageSize) throws Exception {
		if (null == user) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from EDPPortalApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_EDPPortalApproval' and cur.parentId = t.id "
				+ " and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, edpPortalApproval, map);
		sb.append(" order by t.createTime desc");  // 按创建时间降序排列

		return queryCaList(sb, map, pageNo, pageSize);

	}



	/**
	 * 融合查询条件
	 * 
	 * @param sb
	 * @param edpPortalApproval
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, EDPPortalApproval edpPortalApproval,
			HashMap<String, Object> map) {
		// With null criteria the query keeps only its base conditions.
		if (null == edpPortalApproval) {
			return;
		}

		if (edpPortalApproval.getStartDate() != null) {
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", edpPortalApproval.getStartDate());
		}
		if (edpPortalApproval.getEndDate() != null) {
			sb.append(" and t.createTime < :endDate");
			// The strict less-than binds CommonUtil.getDateByCon(endDate, 1), not endDate itself,
			// while startDate is an inclusive lower bound.
			map.put("endDate", CommonUtil.getDateByCon(edpPortalApproval.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(edpPortalApproval.getTitle())) {
			sb.append(" and t.title like :title escape '@'");
			// The title is trimmed and passed through replaceString before being wrapped in %, and
			// '@' is declared as the LIKE escape character.
			map.put("title", new StringBuilder("%").append(replaceString(edpPortalApproval.getTitle().trim()))
					.append("%").toString());
		}
		if (!StringUtil.isEmpty(edpPortalApproval.getCreateUserName())) {
			sb.append(" and t.createUserName like :createUserName escape '@'");
			// Unlike the title, the creator name is neither trimmed nor passed through
			// replaceString, so "wang" binds as "%wang%".
			map.put("createUserName", new StringBuilder("%").append(edpPortalApproval.getCreateUserName())
					.append("%").toString());
		}
		if (!StringUtil.isEmpty(edpPortalApproval.getStatus())) {
			// The status is matched on the current step, which can be a different
			// FlowApprovalProcess row from the one a user condition matched.
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_EDPPortalApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", edpPortalApproval.getStatus().trim());
		}

	}



	/**
	 * <li>执行查询</li>
	 */
	private List<EDPPortalApproval> queryCaList(StringBuffer sb, HashMap<String, Object> map,
			int pageNo, int pageSize) throws Exception {
		// 执行查询
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		// Paging applies only when neither argument is -1; with pageNo 2 and pageSize 10 the query
		// skips 10 rows and returns up to 10.
		if(pageNo != -1 && pageSize != -1){
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}

		List<EDPPortalApproval> list = query.list();
		// buildLazy must run before releaseSession so currentStatuss is loaded while the session
		// is still held.
		buildLazy(list);
		this.releaseSession(session);
		return list;
	}


	/**
	 * 处理edpPortalApproval 的lazy对象
	 *
	 * @param src
	 * @return
	 * @throws Exception
	 */
	private List<EDPPortalApproval> buildLazy(List<EDPPortalApproval> src) throws Exception {
		// A null or empty list is returned as is.
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (EDPPortalApproval so : src) {
			// 预加载当前状态集合
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}


	/**
	 * <li>根据表id查询记录</li>
	 */

	public EDPPortalApproval findById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Details, comments and attachments are all left-join fetched in one query, so a record
		// without children is still returned; no matching id gives null.
		sb.append("select ca from EDPPortalApproval ca left join fetch ca.details");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);

		EDPPortalApproval object = (EDPPortalApproval) query
				.uniqueResult();
		this.releaseSession(session);
		return object;
	}


}
