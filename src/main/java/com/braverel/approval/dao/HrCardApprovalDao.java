/*
 * Builds and runs HQL queries over HrCardApproval records for approval screens, in count/list
 * pairs: a user's pending items, all items matching search criteria, and items the user took part
 * in approving, plus a single-record lookup. Each pair builds the same where clause, so a count
 * equals the total behind the paged list. Optional search criteria are added by converQuerySQL,
 * which writes each condition into the query text and its value into the parameter map together.
 * The search lists run through queryCaList, which pages the rows and loads each record's
 * currentStatus before the session is released.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.HrCardApproval;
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

public class HrCardApprovalDao extends BaseDao {
	
	/**
	 * 查询待审批数量
	 * @return
	 * @throws Exception
	 */
	public Long findPendingCount(TUser user) throws Exception {
		// A null user gives a count of 0 without querying, just as findPendingList gives null.
		if (user == null)
			return 0L;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The "is null" branch keeps records that have no status, because in SQL a null compared
		// with "!=" is not true and those rows would drop out; only records whose status is "D"
		// are left out.
		sb.append("select count(distinct t.id) from HrCardApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		// A record is pending for this user only when one of its FlowApprovalProcess rows, matched
		// by parent name and parent id, is the current step and is assigned to this user.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HrCardApproval' and cur.parentId = t.id");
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
	public List<HrCardApproval> findPendingList(TUser user, int pageNo,
			int pageSize) throws Exception {
		if (user == null)
			return null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from HrCardApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HrCardApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		// Newest records come first, so page 1 holds the latest ones.
		sb.append(" order by t.createTime desc");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		// The inherited queryList is used here rather than queryCaList, so buildLazy is not
		// applied to these results.
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * 查询HR办卡申请总数（附带搜索条件）
	 * @param hrCardApproval
	 * @return
	 */
	public Long findSupCount(HrCardApproval hrCardApproval) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// No user filter here; only the isDelete flag and the optional search criteria restrict
		// the count.
		sb.append("select count(distinct t.id) from HrCardApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// Must come after the base where clause and before any order by, because it appends " and
		// ..." conditions.
		converQuerySQL(sb, hrCardApproval, map);
		return queryCount(sb, map);
	}

	/**
	 * 查询HR办卡申请列表（附带搜索条件）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<HrCardApproval> findSupList(HrCardApproval hrCardApproval, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from HrCardApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, hrCardApproval, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 查询用户参与审批的HR办卡申请总数（附带搜索条件）
	 * @param hrCardApproval
	 * @param user
	 * @return
	 */
	public Long findAllCount(HrCardApproval hrCardApproval, TUser user) throws Exception {
		if (user == null)
			return 0L;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from HrCardApproval t where t.isDelete =:isDelete");
		// Without the isCurrent check, a record matches when the user is assigned to any of its
		// process steps, current or past.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HrCardApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, hrCardApproval, map);
		return queryCount(sb, map);
	}

	/**
	 * 查询用户参与审批的HR办卡申请列表（附带搜索条件）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<HrCardApproval> findAllList(HrCardApproval hrCardApproval, TUser user, int pageNo,
			int pageSize) throws Exception {
		if (user == null)
			return null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from HrCardApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HrCardApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, hrCardApproval, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 将查询条件加到sql中
	 * @param sb
	 * @param hrCardApproval
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, HrCardApproval hrCardApproval,
			HashMap<String, Object> map) {
		// A null criteria object adds no conditions, so only the base filters apply.
		if (hrCardApproval == null)
			return;
		if(hrCardApproval.getStartDate() != null)
		{
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", hrCardApproval.getStartDate());
		}
		if(hrCardApproval.getEndDate() != null)
		{
			// 结束日期包含当天
			sb.append(" and t.createTime < :endDate");
			// Together with the strict "<", the value from getDateByCon with 1 is the exclusive
			// upper bound for createTime.
			map.put("endDate", CommonUtil.getDateByCon(hrCardApproval.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(hrCardApproval.getCreateUserName())) {// 申请人
			// The name is wrapped in '%' on both sides for a substring match, and escape '@' makes
			// '@' the LIKE escape character.
			sb.append(" and t.createUserName like :createUserName escape '@'");
			map.put("createUserName", new StringBuilder("%").append(hrCardApproval.getCreateUserName()).append("%").toString());
		}
		if (!StringUtil.isEmpty(hrCardApproval.getStatus())) {// 审批状态
			// The status filter is checked against the approvalStatus of the current
			// FlowApprovalProcess step, not the record's own status field.
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HrCardApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", hrCardApproval.getStatus().trim());
			
		}
	}

	/**
	 * Binds the map's values with setQueryParaments, optionally pages, and loads currentStatus on
	 * every row before returning.
	 */
	private List<HrCardApproval> queryCaList(StringBuffer sb, HashMap<String, Object> map,
			int pageNo, int pageSize) throws Exception {
		List<HrCardApproval> result = null;
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Paging applies only when neither argument is -1; pages start at 1, so pageNo 3 with
		// pageSize 20 skips 40 rows and returns the next 20.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		result = query.list();
		// Must run before releaseSession, because lazy data can be loaded only while the session
		// is open.
		buildLazy(result);
		releaseSession(session);
		return result;
	}
	
	/**
	 * Calls Hibernate.initialize on each record's currentStatus so callers can read it after the
	 * session is closed; a null or empty list is returned unchanged.
	 */
	private List<HrCardApproval> buildLazy(List<HrCardApproval> src) throws Exception{
		if(src == null || src.isEmpty())
			return src;
		HrCardApproval so = null;
		for(int i=0;i<src.size();i++){
			so = src.get(i);
			Hibernate.initialize(so.getCurrentStatus());
		}
		return src;
	}

	/**
	 * 查询单个HR办卡
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public HrCardApproval findById(Integer id) throws Exception {
		if(id == null)
			return null;
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from HrCardApproval ca ");
		// The fetch join loads the comments collection in the same query, so it is readable after
		// the session is released.
		sb.append(" left join fetch ca.comments");
		sb.append(" where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		// uniqueResult gives null when no record has this id.
		HrCardApproval object = (HrCardApproval) query.uniqueResult();
		releaseSession(session);
		return object;
	}
}
