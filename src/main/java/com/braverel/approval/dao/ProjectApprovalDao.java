/*
 * Queries project approvals for three views: those currently waiting for a given user's approval
 * (pending), all non-deleted ones with optional filters (sup), and those in which the user took
 * part at any step (all). Each view has a count method and a paged list method built from matching
 * HQL, so counts and pages agree. Shared filters come from converQuerySQL, and lists run through
 * queryCaList, which pages the query and initializes each approval's currentStatuss collection
 * before the session is released. A user's involvement is tested with an EXISTS subquery on
 * FlowApprovalProcess rows whose parent is 'T_ProjectApproval' and whose parentId is the
 * approval's id.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ProjectApproval;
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
 * 业务支撑立项DAO
 */
public class ProjectApprovalDao extends BaseDao {
	public Long findPendingCount(TUser user) throws Exception {
		// A null user yields 0 without running a query. The condition excludes approvals with
		// status 'D' but keeps those with no status yet.
		if (user == null) {
			return 0l;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// 状态为正在审批中和等待下发汇总方案
		sb.append("select count(distinct t.id) from ProjectApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		// 找出待我审批的
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ProjectApproval' and cur.parentId = t.id");
		// isCurrent='1' limits the match to the step now waiting, so approvals the user has
		// already passed on are not counted.
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");// 汇总方案
		return queryCount(sb, map);
	}

	public List<ProjectApproval> findPendingList(TUser user, int pageNo, int pageSize) throws Exception {
		// Uses the same conditions as findPendingCount and returns null for a null user; distinct
		// t makes each approval appear once.
		if (user == null) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ProjectApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		// 状态为正在审批中和等待下发汇总方案
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ProjectApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		// 找出待我审批的
		sb.append(" order by t.createTime desc");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D"); // 汇总方案
		return queryCaList(sb, map, pageNo, pageSize);
	}

	public Long findSupCount(ProjectApproval projectApproval) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// There is no user condition, so every non-deleted approval matching the filters is
		// counted.
		sb.append("select count(distinct t.id) from ProjectApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, projectApproval, map);
		return queryCount(sb, map);
	}

	public List<ProjectApproval> findSupList(ProjectApproval projectApproval, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from ProjectApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, projectApproval, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 查找我所有的经历过的审批记录
	 */
	public Long findAllCount(ProjectApproval projectApproval, TUser user) throws Exception {
		if (user == null) {
			return 0l;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from ProjectApproval t where t.isDelete =:isDelete");
		// Unlike the pending queries there is no isCurrent or status condition, so any step ever
		// assigned to the user qualifies.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ProjectApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");

		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, projectApproval, map);
		return queryCount(sb, map);
	}

	public List<ProjectApproval> findAllList(ProjectApproval projectApproval, TUser user, int pageNo, int pageSize)
			throws Exception {
		if (user == null) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ProjectApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ProjectApproval' and cur.parentId = t.id ");
		sb.append(" and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, projectApproval, map);
		// Filters are appended before the order by so the statement stays valid.
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);

	}

	/**
	 * Appends optional filters to a query whose where clause already exists; a null filter object
	 * adds nothing.
	 */
	private void converQuerySQL(StringBuffer sb, ProjectApproval projectApproval, HashMap<String, Object> map) {
		if (projectApproval == null) {
			return;
		}
		if (projectApproval.getStartDate() != null) {
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", projectApproval.getStartDate());
		}
		if (projectApproval.getEndDate() != null) {
			// The end bound is strict and is compared against CommonUtil.getDateByCon(endDate, 1)
			// rather than endDate itself.
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(projectApproval.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(projectApproval.getDeptName())) {
			// '@' is declared as the LIKE escape character, so in the value produced by
			// replaceString a character preceded by '@' is matched literally.
			sb.append(" and t.deptName like :deptName escape '@'");
			map.put("deptName", new StringBuilder().append("%").append(replaceString(projectApproval.getDeptName().trim())).append("%").toString());
		}
		if (!StringUtil.isEmpty(projectApproval.getCreateUserName())) {
			sb.append(" and t.createUserName like :createUserName escape '@'");
			map.put("createUserName", new StringBuilder().append("%").append(replaceString(projectApproval.getCreateUserName().trim())).append("%").toString());
		}
	}

	private List<ProjectApproval> queryCaList(StringBuffer sb, HashMap<String, Object> map, int pageNo, int pageSize)
			throws Exception {
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Passing -1 for either value returns all rows. Otherwise pages are 1-based, e.g. pageNo 3
		// with pageSize 20 starts at row 40 and returns up to 20 rows.
		if (!(pageNo == -1 || pageSize == -1)) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<ProjectApproval> list = query.list();
		// currentStatuss is initialized while the session is still open, so callers can read it
		// after releaseSession.
		buildLazy(list);
		releaseSession(session);
		return list;
	}

	private List<ProjectApproval> buildLazy(List<ProjectApproval> src) throws Exception {
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (ProjectApproval so : src) {
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}

	/**
	 * A null id returns null. The query fetches program, comments and attachments together, and
	 * has no isDelete condition, so deleted approvals are also found.
	 */
	public ProjectApproval findById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from ProjectApproval ca left join fetch ca.projectProgram");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		ProjectApproval object = (ProjectApproval) query.uniqueResult();
		releaseSession(session);
		return object;
	}

}
