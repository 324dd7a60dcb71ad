/*
 * Builds and runs HQL queries over ITProjectApproval records: counts paired with paged lists for a
 * user's pending approvals, for a criteria search, and for records the user has been an approver
 * on, plus lookups of one project and one project detail by id. A count and its list share the
 * same where clause, so the count is the total for the list's paging. converQuerySQL adds the
 * optional date, title, applicant and status conditions to the query text and binds their values
 * into the shared parameter map. queryCaList, findById and findDetailById release the session in a
 * finally block, so it is released even when the query throws.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ITProjectApproval;
import com.braverel.approval.po.ITProjectApprovalDetail;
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

public class ITProjectApprovalDao extends BaseDao {

	/**
	 * 查询待审批数量
	 * @return
	 * @throws Exception
	 */
	public Long findPendingCount(TUser user) throws Exception {
		// A null user gives 0 without a query, in step with the null list from findPendingList.
		if (user == null)
			return 0L;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The explicit null check keeps records with no status, which "status != 'D'" alone would
		// drop under SQL null rules; only status "D" is filtered out.
		sb.append("select count(distinct t.id) from ITProjectApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		// A record is pending when its current FlowApprovalProcess step, linked by parent name and
		// parent id, is assigned to this user.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITProjectApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return queryCount(sb, map);
	}

	/**
	 * 查询待审批列表
	 * @return
	 * @throws Exception
	 */
	public List<ITProjectApproval> findPendingList(TUser user, int pageNo,
			int pageSize) throws Exception {
		if (user == null)
			return null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ITProjectApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITProjectApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		// Newest first, so the latest projects land on page 1.
		sb.append(" order by t.createTime desc");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		// Goes through the inherited queryList, not queryCaList, so buildLazy is not run on these
		// rows.
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * 查询IT项目申请总数（附带搜索条件）
	 * @param itProjectApproval
	 * @return
	 */
	public Long findSupCount(ITProjectApproval itProjectApproval) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Only the isDelete flag and optional criteria apply; there is no user scope.
		sb.append("select count(distinct t.id) from ITProjectApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// Must precede any order by, because it appends " and ..." conditions.
		converQuerySQL(sb, itProjectApproval, map);
		return queryCount(sb, map);
	}

	/**
	 * 查询IT项目申请列表（附带搜索条件）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<ITProjectApproval> findSupList(ITProjectApproval itProjectApproval, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from ITProjectApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, itProjectApproval, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 查询用户参与审批的IT项目申请总数（附带搜索条件）
	 * @param itProjectApproval
	 * @param user
	 * @return
	 */
	public Long findAllCount(ITProjectApproval itProjectApproval, TUser user) throws Exception {
		if (user == null)
			return 0L;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from ITProjectApproval t where t.isDelete =:isDelete");
		// With no isCurrent condition, assignment to any step of the record's flow, past or
		// present, is enough to match.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITProjectApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, itProjectApproval, map);
		return queryCount(sb, map);
	}

	/**
	 * 查询用户参与审批的IT项目申请列表（附带搜索条件）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<ITProjectApproval> findAllList(ITProjectApproval itProjectApproval, TUser user, int pageNo,
			int pageSize) throws Exception {
		if (user == null)
			return null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ITProjectApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITProjectApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, itProjectApproval, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 将查询条件加到sql中
	 * @param sb
	 * @param itProjectApproval
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, ITProjectApproval itProjectApproval,
			HashMap<String, Object> map) {
		// Null criteria add nothing, leaving only the caller's base filters.
		if (itProjectApproval == null)
			return;
		if(itProjectApproval.getStartDate() != null)
		{
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", itProjectApproval.getStartDate());
		}
		if(itProjectApproval.getEndDate() != null)
		{
			// 结束日期包含当天
			sb.append(" and t.createTime < :endDate");
			// The strict "<" together with the value from getDateByCon(endDate, 1) gives an
			// exclusive upper bound on createTime.
			map.put("endDate", CommonUtil.getDateByCon(itProjectApproval.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(itProjectApproval.getTitle())) {// 申请标题
			// The trimmed title goes through replaceString and is wrapped in '%' for a substring
			// match; escape '@' makes '@' the LIKE escape character.
			sb.append(" and t.title like :title escape '@'");
			map.put("title", new StringBuilder("%").append(replaceString(itProjectApproval.getTitle().trim())).append("%").toString());
		}
		if (!StringUtil.isEmpty(itProjectApproval.getCreateUserName())) {// 申请人
			// The applicant name is wrapped in '%' on both sides and matched as a substring.
			sb.append(" and t.createUserName like :createUserName escape '@'");
			map.put("createUserName", new StringBuilder("%").append(itProjectApproval.getCreateUserName()).append("%").toString());
		}
		if (!StringUtil.isEmpty(itProjectApproval.getStatus())) {// 审批状态
			// The status filter compares approvalStatus on the current FlowApprovalProcess step,
			// not the project's own status; the value is trimmed first.
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITProjectApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", itProjectApproval.getStatus().trim());
			
		}
	}
	
	/**
	 * Runs the query with the map bound by setQueryParaments, pages when asked, and loads
	 * currentStatuss on each row before the session is released.
	 */
	private List<ITProjectApproval> queryCaList(StringBuffer sb, HashMap<String, Object> map,
			int pageNo, int pageSize) throws Exception {
		List<ITProjectApproval> result = null;
		Session session = null;
		session = getSession();
		try {
			Query query = session.createQuery(sb.toString());
			setQueryParaments(query, map);
			// Paging is used only when neither argument is -1; pages start at 1, so pageNo 4 with
			// pageSize 10 skips 30 rows and returns rows 30 to 39.
			if (pageNo != -1 && pageSize != -1) {
				query.setFirstResult(pageSize * (pageNo - 1));
				query.setMaxResults(pageSize);
			}
			result = query.list();
			// Stays inside the try so the lazy loads happen before the finally block releases the
			// session.
			buildLazy(result);
		} finally {
			releaseSession(session);
		}
		return result;
	}
	
	/**
	 * Calls Hibernate.initialize on each project's currentStatuss so it can be read once the
	 * session is closed; null or empty lists pass through unchanged.
	 */
	private List<ITProjectApproval> buildLazy(List<ITProjectApproval> src) throws Exception{
		if(src == null || src.isEmpty())
			return src;
		ITProjectApproval so = null;
		for(int i=0;i<src.size();i++){
			so = src.get(i);
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}

	/**
	 * 查询单个IT项目
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ITProjectApproval findById(Integer id) throws Exception {
		if(id == null)
			return null;
		StringBuffer sb = new StringBuffer();
		// Fetch joins bring details, comments and attachments in one query, so they are readable
		// after the session is released.
		sb.append("select ca from ITProjectApproval ca left join fetch ca.details");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		ITProjectApproval object = null;
		Session session = getSession();
		try {
			Query query = session.createQuery(sb.toString());
			query.setParameter("id", id);
			// uniqueResult leaves object null when no project has this id.
			object = (ITProjectApproval) query.uniqueResult();
		} finally {
			releaseSession(session);
		}
		return object;
	}

	/**
	 * 查询单个IT项目明细
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ITProjectApprovalDetail findDetailById(Integer id) throws Exception {
		// A null id returns null before any session is taken.
		if(id == null)
			return null;
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from ITProjectApprovalDetail ca where ca.id = :id");
		ITProjectApprovalDetail object = null;
		Session session = getSession();
		try {
			Query query = session.createQuery(sb.toString());
			query.setParameter("id", id);
			// Null when no detail row has this id.
			object = (ITProjectApprovalDetail) query.uniqueResult();
		} finally {
			releaseSession(session);
		}
		return object;
	}
}
