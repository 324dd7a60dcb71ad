/*
 * Queries and updates function test release requests (FunctionTestReleaseApproval) and their
 * detail rows. A request is tied to its approval nodes through FlowApprovalProcess rows whose
 * parent is 'T_FunctionTestReleaseApproval' and whose parentId is the request id. Count and list
 * methods come in pairs that share the same filter text, one selecting count(distinct t.id) and
 * the other distinct t, so totals and pages agree. Every query excludes deleted requests. Optional
 * search criteria are appended by converQuerySQL, and paged entity lists go through queryCaList.
 * The detail update methods each overwrite one group of columns of a single detail row by id.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.FunctionTestReleaseApproval;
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
 * 功能点发布申请流程数据操作。
 *
 */
public class FunctionTestReleaseApprovalDao extends BaseDao {

	/**
	 * 获取功能点发布申请详情。
	 *
	 * @param id
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public FunctionTestReleaseApproval findById(Integer id) throws Exception {
		// A null id returns null without opening a session.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Fetch joins load details, comments and attachments in the same query, so these
		// collections can be read after the session is released.
		sb.append("select ca from FunctionTestReleaseApproval ca left join fetch ca.details");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		// uniqueResult gives null when no request has this id.
		FunctionTestReleaseApproval object = (FunctionTestReleaseApproval) query.uniqueResult();
		this.releaseSession(session);
		return object;
	}

	/**
	 * 统计功能点发布申请流程代办。
	 *
	 * @param user
	 * @return
	 */
	public Long findPendingCount(TUser user) throws Exception {
		if (user == null) {
			return 0L;
		}
		HashMap<String, Object> map = new HashMap<>();
		StringBuffer sb = new StringBuffer();
		// Counts non-deleted requests whose status is null or anything other than 'D' and that
		// have at least one current node assigned to the user. A request with two current nodes
		// for the same user is still counted once because of count(distinct t.id).
		sb.append(
				"select count(distinct t.id) from FunctionTestReleaseApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(
				" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_FunctionTestReleaseApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");

		// The same map binds all three named parameters. A null user returns 0 before this point,
		// not null.
		return this.queryCount(sb, map);
	}

	/**
	 * 获取功能点发布申请流程代办列表。
	 *
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<FunctionTestReleaseApproval> findPendingList(TUser user, int pageNo, int pageSize)
	                                                                                               throws Exception {
		if (user == null) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<>();
		StringBuffer sb = new StringBuffer();
		sb.append(
				"select distinct t from FunctionTestReleaseApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(
				" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_FunctionTestReleaseApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");

		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		// The list goes through the inherited queryList rather than queryCaList, so buildLazy is
		// not applied to it here.
		List<FunctionTestReleaseApproval> list = this.queryList(sb, map, pageNo, pageSize);
		return list;
	}

	/**
	 * 按查询条件统计功能点发布申请流程（不限审批人）。
	 *
	 * @return
	 */
	public Long findSupCount(FunctionTestReleaseApproval functionTestReleaseApproval) throws Exception {
		HashMap<String, Object> map = new HashMap<>();
		StringBuffer sb = new StringBuffer();
		// Has no user condition, so every non-deleted request that meets the criteria is counted,
		// whoever its approvers are.
		sb.append("select count(distinct t.id) from FunctionTestReleaseApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// Appends the optional criteria, and their parameters, after the base where clause.
		// Passing null adds no filters.
		this.converQuerySQL(sb, functionTestReleaseApproval, map);

		return this.queryCount(sb, map);
	}

	/**
	 * 按查询条件获取功能点发布申请流程列表（不限审批人）。
	 *
	 * @param functionTestReleaseApproval
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<FunctionTestReleaseApproval> findSupList(
			FunctionTestReleaseApproval functionTestReleaseApproval,
			int pageNo,
			int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<>();
		sb.append("select distinct t from FunctionTestReleaseApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		this.converQuerySQL(sb, functionTestReleaseApproval, map);
		// The order by is appended only after converQuerySQL, because that method adds further
		// "and" clauses that must come before it in the HQL.
		sb.append(" order by t.createTime desc");

		return this.queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 统计用户参与审批的所有功能点发布申请流程。
	 *
	 * @return
	 */
	public Long findAllCount(FunctionTestReleaseApproval functionTestReleaseApproval, TUser user)
	                                                                                             throws Exception {
		if (user == null) {
			return 0L;
		}
		HashMap<String, Object> map = new HashMap<>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from FunctionTestReleaseApproval t where t.isDelete =:isDelete");
		// Unlike the pending query there is no isCurrent test, so a request counts if the user is
		// an approver on any of its nodes, past or current.
		sb.append(
				" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_FunctionTestReleaseApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		this.converQuerySQL(sb, functionTestReleaseApproval, map);

		return this.queryCount(sb, map);
	}

	/**
	 * 获取用户参与审批的所有功能点发布申请流程列表。
	 *
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<FunctionTestReleaseApproval> findAllList(
			FunctionTestReleaseApproval functionTestReleaseApproval,
			TUser user,
			int pageNo,
			int pageSize) throws Exception {
		if (user == null) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from FunctionTestReleaseApproval t where t.isDelete =:isDelete");
		sb.append(
				" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_FunctionTestReleaseApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		this.converQuerySQL(sb, functionTestReleaseApproval, map);
		sb.append(" order by t.createTime desc");

		List<FunctionTestReleaseApproval> list = this.queryCaList(sb, map, pageNo, pageSize);
		return list;
	}

	/**
	 * 更新功能点发布申请流程详情，测试工程师部分。
	 *
	 * @param detailId
	 * @param testSceneFromAjax
	 * @param testProcessFromAjax
	 * @param testResultFromAjax
	 * @param riskAssessmentFromAjax
	 * @param assessmentResultFromAjax
	 * @throws Exception
	 */
	public void updateTestEngineerCommit(
			Integer detailId,
			String testSceneFromAjax,
			String testProcessFromAjax,
			String testResultFromAjax,
			String riskAssessmentFromAjax,
			String assessmentResultFromAjax) throws Exception {
		if (detailId == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// Overwrites all five test engineer columns of one detail row at once, so a caller that
		// wants to keep a column must pass its existing value.
		sb.append(
				"update FunctionTestReleaseApprovalDetail set testScene=:testScene,testProcess=:testProcess," +
						"testResult=:testResult,riskAssessment=:riskAssessment,assessmentResult=:assessmentResult where id" +
				" =:id");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("testScene", testSceneFromAjax);
		query.setParameter("testProcess", testProcessFromAjax);
		query.setParameter("testResult", testResultFromAjax);
		query.setParameter("riskAssessment", riskAssessmentFromAjax);
		query.setParameter("assessmentResult", assessmentResultFromAjax);
		query.setParameter("id", detailId);
		// This is a bulk HQL update, so it writes straight to the database and does not refresh
		// detail entities already loaded in a session.
		query.executeUpdate();
		this.releaseSession(session);
	}

	/**
	 * 更新功能点发布申请流程详情，测试经理部分。
	 *
	 * @param detailId
	 * @param testManagerAssResultFromAjax
	 * @throws Exception
	 */
	public void updateTestManagerCommit(Integer detailId, String testManagerAssResultFromAjax)
	                                                                                           throws Exception {
		if (detailId == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// Changes only testManagerAssResult, leaving the test engineer and operation team columns
		// as they are.
		sb.append(
				"update FunctionTestReleaseApprovalDetail set testManagerAssResult=:testManagerAssResult where id =:id");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("testManagerAssResult", testManagerAssResultFromAjax);
		query.setParameter("id", detailId);
		query.executeUpdate();
		this.releaseSession(session);
	}

	/**
	 * 明细所属的功能点发布申请ID。
	 *
	 * @param detailId
	 * @return
	 * @throws Exception
	 */
	public Integer findMainIdByDetailId(Integer detailId) throws Exception {
		if (detailId == null) {
			return null;
		}
		Session session = this.getSession();
		// Reads only the mainId column. uniqueResult returns null when no detail row has this id.
		Query query = session.createQuery("select d.mainId from FunctionTestReleaseApprovalDetail d where d.id = :id");
		query.setParameter("id", detailId);
		Integer mainId = (Integer) query.uniqueResult();
		this.releaseSession(session);
		return mainId;
	}

	/**
	 * 更新功能点发布申请流程详情，运维团队部分。
	 *
	 * @param detailId
	 * @param updateServerList
	 * @param updatePath
	 * @param updateFiles
	 * @param updateDataBase
	 * @param updateConfig
	 * @throws Exception
	 */
	public void updateOperationTeamCommit(
			Integer detailId,
			String updateServerList,
			String updatePath,
			String updateFiles,
			String updateDataBase,
			String updateConfig) throws Exception {
		if (detailId == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// Overwrites the five operation team columns of one detail row and leaves the test columns
		// alone.
		sb.append(
				"update FunctionTestReleaseApprovalDetail set updateServerList=:updateServerList,updatePath=:updatePath,updateFiles=:updateFiles,"
						+
						"updateDataBase=:updateDataBase,updateConfig=:updateConfig where id =:id");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("updateServerList", updateServerList);
		query.setParameter("updatePath", updatePath);
		query.setParameter("updateFiles", updateFiles);
		query.setParameter("updateDataBase", updateDataBase);
		query.setParameter("updateConfig", updateConfig);
		query.setParameter("id", detailId);
		query.executeUpdate();
		this.releaseSession(session);
	}

	@SuppressWarnings("unchecked")
	private List<FunctionTestReleaseApproval> queryCaList(StringBuffer sb,
	                                                      HashMap<String, Object> map,
	                                                      int pageNo,
	                                                      int pageSize) throws Exception {
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		// Passing -1 for either pageNo or pageSize turns paging off and returns every match.
		if (pageNo != -1 && pageSize != -1) {
			// pageNo counts from 1. For example, pageNo 3 with pageSize 20 skips 40 rows and
			// returns up to 20.
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<FunctionTestReleaseApproval> list = query.list();
		// buildLazy runs before releaseSession, because the currentStatuss collections can only be
		// loaded while the session is still open.
		buildLazy(list);
		this.releaseSession(session);
		return list;
	}

	private List<FunctionTestReleaseApproval> buildLazy(List<FunctionTestReleaseApproval> src)
	                                                                                           throws Exception {
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (FunctionTestReleaseApproval so : src) {
			// Hibernate.initialize forces a lazy collection to load now, so it can be read after
			// the session is released.
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}

	private void converQuerySQL(StringBuffer sb,
	                            FunctionTestReleaseApproval functionTestReleaseApproval,
	                            HashMap<String, Object> map) throws Exception {
		// With null criteria the base query is left as it is.
		if (functionTestReleaseApproval == null) {
			return;
		}
		if (functionTestReleaseApproval.getStartDate() != null) {
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", functionTestReleaseApproval.getStartDate());
		}
		if (functionTestReleaseApproval.getEndDate() != null) {
			sb.append(" and t.createTime < :endDate");
			// The end bound comes from CommonUtil.getDateByCon with offset 1 and is compared with
			// a strict less-than.
			map.put("endDate", CommonUtil.getDateByCon(functionTestReleaseApproval.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(functionTestReleaseApproval.getTitle())) {
			// The title is trimmed and passed through replaceString, then wrapped in % for a
			// contains match, with '@' declared as the LIKE escape character.
			sb.append(" and t.title like :title escape '@'");
			map.put("title",
					new StringBuilder("%").append(
							this.replaceString(functionTestReleaseApproval.getTitle().trim())).append(
							"%").toString());
		}
		if (!StringUtil.isEmpty(functionTestReleaseApproval.getCreateUserName())) {
			sb.append(" and t.createUserName like :createUserName escape '@'");
			// The creator name is wrapped in % as given, without trimming or replaceString.
			map.put("createUserName",
					new StringBuilder("%").append(functionTestReleaseApproval.getCreateUserName()).append(
							"%").toString());
		}
		if (!StringUtil.isEmpty(functionTestReleaseApproval.getStatus())) {
			// The status filter matches requests that have at least one current node whose
			// approvalStatus equals the trimmed status; the request's own status column is not
			// used here.
			sb.append(
					" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_FunctionTestReleaseApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", functionTestReleaseApproval.getStatus().trim());
		}
	}
}
