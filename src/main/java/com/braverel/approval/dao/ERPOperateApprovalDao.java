/*
 * Builds HQL queries over ERPOperateApproval records whose isDelete flag is BYTE_NO, using a
 * StringBuffer and a map of named parameters each time. Pending queries need the user to hold the
 * current FlowApprovalProcess step (parent 'T_ERPOperateApproval', isCurrent '1'). The "All"
 * queries accept any step the user held, and the "Sup" queries drop the user entirely.
 * converQuerySQL appends optional criteria, and each count must match its list's conditions for
 * paging totals to agree.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ERPOperateApproval;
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
 * <li> ERP 日常运维问题申请Dao</li>
 */
public class ERPOperateApprovalDao extends BaseDao {

	/**
	 * <li>查询待审批记录条数</li>
	 */

	public Long findPendingCount(TUser user) throws Exception {
		// A null user returns 0 before any query is built.
		if (null == user) {
			return 0L;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Records with a null status are kept through the is null branch, because a null status
		// compared with != 'D' is unknown in SQL and would drop them.
		sb.append("select count(distinct t.id) from ERPOperateApproval t where t.isDelete =:isDelete"
				+ " and ((t.status is null) or (t.status !=:status))");
		// Only the step flagged isCurrent '1' is tested, so a record leaves the user's pending set
		// once the flow moves past them.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ERPOperateApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");

		return queryCount(sb, map);
	}

	/**
	 * <li>查询待审批列表</li>
	 */
	public List<ERPOperateApproval> findPendingList(TUser user, int pageNo, int pageSize)
			throws Exception {
		// A null user makes this return null, not an empty list.
		if (null == user) {
			return null;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ERPOperateApproval t where t.isDelete =:isDelete"
				+ " and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ERPOperateApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");    // 按创建时间降序排列
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");

		// Results come from the inherited queryList, so they do not go through buildLazy.
		return queryList(sb, map, pageNo, pageSize);
	}



	/**
	 * <li>查询总数</li>
	 */

	public Long findSupCount(ERPOperateApproval erpOperateApproval) throws Exception {

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// No user restriction is applied here, so every non-deleted record passing the criteria
		// counts.
		sb.append("select count(distinct t.id) from ERPOperateApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, erpOperateApproval, map);

		return queryCount(sb, map);
	}

	/**
	 * <li>查询列表</li>
	 */

	public List<ERPOperateApproval> findSupList(ERPOperateApproval erpOperateApproval, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from ERPOperateApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// Criteria are appended ahead of the order by clause because HQL conditions cannot follow
		// it.
		converQuerySQL(sb, erpOperateApproval, map);
		sb.append(" order by t.createTime desc");  // 按创建时间降序排列

		return queryCaList(sb, map, pageNo, pageSize);

	}


	/**
	 * <li>查询总数</li>
	 */

	public Long findAllCount(ERPOperateApproval erpOperateApproval, TUser user) throws Exception {
		if (null == user) {
			return 0L;
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from ERPOperateApproval t where t.isDelete =:isDelete");
		// Leaving out isCurrent lets any step assigned to the user, past or present, match.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ERPOperateApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, erpOperateApproval, map);

		return queryCount(sb, map);
	}

	/**
	 * <li>查询列表</li>
	 */

	public List<ERPOperateApproval> findAllList(ERPOperateApproval erpOperateApproval, TUser user,
			int pageNo, int pageSize) throws Exception {
		if (null == user) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ERPOperateApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ERPOperateApproval' and cur.parentId = t.id "
				+ " and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, erpOperateApproval, map);
		sb.append(" order by t.createTime desc");  // 按创建时间降序排列

		return queryCaList(sb, map, pageNo, pageSize);

	}



	/**
	 * 融合查询条件
	 * 
	 * @param sb
	 * @param erpOperateApproval
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, ERPOperateApproval erpOperateApproval,
			HashMap<String, Object> map) {
		// Null criteria mean only the base conditions apply.
		if (null == erpOperateApproval) {
			return;
		}

		if (erpOperateApproval.getStartDate() != null) {
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", erpOperateApproval.getStartDate());
		}
		if (erpOperateApproval.getEndDate() != null) {
			sb.append(" and t.createTime < :endDate");
			// The bound is exclusive and uses CommonUtil.getDateByCon(endDate, 1) rather than
			// endDate, while startDate is inclusive.
			map.put("endDate", CommonUtil.getDateByCon(erpOperateApproval.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(erpOperateApproval.getTitle())) {
			sb.append(" and t.title like :title escape '@'");
			// The title is trimmed and run through replaceString, then wrapped in %; '@' is the
			// LIKE escape character.
			map.put("title", new StringBuilder("%").append(replaceString(erpOperateApproval.getTitle().trim()))
					.append("%").toString());
		}
		if (!StringUtil.isEmpty(erpOperateApproval.getCreateUserName())) {
			sb.append(" and t.createUserName like :createUserName escape '@'");
			// The creator name is used untrimmed and without replaceString, so "zhao" binds as
			// "%zhao%".
			map.put("createUserName", new StringBuilder("%").append(erpOperateApproval.getCreateUserName())
					.append("%").toString());
		}
		if (!StringUtil.isEmpty(erpOperateApproval.getStatus())) {
			// The status filter reads the current step's approvalStatus, possibly on another
			// FlowApprovalProcess row than one a user condition matched.
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ERPOperateApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", erpOperateApproval.getStatus().trim());
		}

	}



	/**
	 * <li>执行查询</li>
	 */
	private List<ERPOperateApproval> queryCaList(StringBuffer sb, HashMap<String, Object> map,
			int pageNo, int pageSize) throws Exception {
		// 执行查询
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		// Paging is skipped when either value is -1; otherwise pageNo 4 with pageSize 5 skips 15
		// rows and returns at most 5.
		if(pageNo != -1 && pageSize != -1){
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}

		List<ERPOperateApproval> list = query.list();
		// currentStatuss is initialized here, before releaseSession, while the session is still
		// held.
		buildLazy(list);
		this.releaseSession(session);
		return list;
	}


	/**
	 * 处理erpOperateApproval 的lazy对象
	 *
	 * @param src
	 * @return
	 * @throws Exception
	 */
	private List<ERPOperateApproval> buildLazy(List<ERPOperateApproval> src) throws Exception {
		// A null or empty list is returned without any work.
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (ERPOperateApproval so : src) {
			// 预加载当前状态集合
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}


	/**
	 * <li>根据表id查询记录</li>   ERP 日常运维问题申请
	 */

	public ERPOperateApproval findById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Details, comments and attachments are left-join fetched together, so records without
		// children still load; an unknown id gives null.
		sb.append("select ca from ERPOperateApproval ca left join fetch ca.details");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);

		ERPOperateApproval object = (ERPOperateApproval) query
				.uniqueResult();
		this.releaseSession(session);
		return object;
	}


}
