/*
 * Builds HQL queries over PositionApproval records for three views: records whose current flow
 * step is assigned to a given user, records the user has approved at any step, and an HR-staff
 * view of all non-deleted records. Each count method pairs with a list method, and the two must
 * share the same filters for paging totals to agree. converQuerySQL adds the optional applicant,
 * department and date filters to both the query text and the parameter map. queryCaList pages the
 * query and initializes currentStatuss through buildLazy before releasing the session. findHrDept
 * separately lists HrDept rows.
 */
package com.braverel.hrEmp.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.hrEmp.po.HrDept;
import com.braverel.hrEmp.po.PositionApproval;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class PositionApprovalDao extends BaseDao {
	
	/**
	 * 待审批列表条数
	 * 关联flow 表，条件查询存在当前由该用户审批的流程
	 * @param user
	 * @return
	 */
	public Long findPendingCount(TUser user) throws Exception{
		// A null user gives zero without querying.
		if(user == null)return 0l;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// A record whose status is null would fail "!=" in SQL, so the "is null" branch keeps it.
		// Only status "D" is dropped.
		sb.append("select count(distinct t.id) from PositionApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		// Matches flow rows by the parent string for this entity and by parentId; together with
		// isCurrent '1' and approvalUserId, only records whose active step belongs to the user
		// qualify.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HREMP_PositionApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		
		return queryCount(sb, map);
	}
	
	/**
	 * 查询待审批列表
	 * 关联flow 表，条件查询存在当前由该用户审批的流程
	 * @param user
	 * @return
	 */
	public List<PositionApproval> findPendingList(TUser user, int pageNo, int pageSize) throws Exception{
		// A null user gives null rather than an empty list.
		if(user == null)return null;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Must stay in step with the conditions in findPendingCount so the reported total matches
		// the pages.
		sb.append("select distinct t from PositionApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HREMP_PositionApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");

        // Uses the inherited queryList, not queryCaList, so buildLazy does not run on these rows.
        return queryList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 人事专员查询总数
	 * @param positionApproval
	 * @return
	 */
	public Long findSupCount(PositionApproval positionApproval) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// With no user or flow condition, this counts all non-deleted records that pass the
		// optional criteria.
		sb.append("select count(distinct t.id) from PositionApproval t where t.isDelete =:isDelete");
		
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		converQuerySQL(sb, positionApproval, map);
		
		return queryCount(sb, map);
	}
	
	/**
	 * 人事专员查询列表
	 * @param positionApproval
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<PositionApproval> findSupList(PositionApproval positionApproval, int pageNo, int pageSize) throws Exception{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from PositionApproval t where t.isDelete =:isDelete");
		
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		converQuerySQL(sb, positionApproval, map);
		sb.append(" order by t.createTime desc");
		
		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 用户全部审批总数
	 * 关联flow 表，条件查询存在该用户参与审批的流程
	 * @param positionApproval
	 * @param user
	 * @return
	 */
	public Long findAllCount(PositionApproval positionApproval, TUser user)  throws Exception{
		if(user == null)return 0l;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from PositionApproval t where t.isDelete =:isDelete");
		// No isCurrent or status check here: a flow row naming the user at any step is enough, so
		// records the user already approved are included.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HREMP_PositionApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);

		converQuerySQL(sb, positionApproval, map);
		
		return queryCount(sb, map);
	}
	
	/**
	 * 查询用户全部审批记录
	 * 关联flow 表，条件查询存在该用户参与审批的流程
	 * @param positionApproval
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<PositionApproval> findAllList(PositionApproval positionApproval, TUser user, int pageNo, int pageSize) throws Exception{
		// Returns null for a null user.
		if(user == null)return null;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from PositionApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HREMP_PositionApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);

		converQuerySQL(sb, positionApproval, map);
		sb.append(" order by t.createTime desc");
		
		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * A null criteria object leaves the query unchanged. Each non-empty field appends one clause
	 * and one parameter together, and the caller appends "order by" only afterwards.
	 */
	private void converQuerySQL(StringBuffer sb,  PositionApproval positionApproval,
			HashMap<String, Object> map) {
		if(positionApproval == null) return;
		
		if(positionApproval.getStartDate() != null){
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", positionApproval.getStartDate());
		}
		
		if(positionApproval.getEndDate()!=null){
			sb.append(" and t.createTime < :endDate");
			// The end bound is exclusive and is applied to the value CommonUtil.getDateByCon
			// derives from the end date with argument 1; the start bound is inclusive.
			map.put("endDate", CommonUtil.getDateByCon(positionApproval.getEndDate(), 1));
		}
		
		//申请人
		if(!StringUtil.isEmpty(positionApproval.getCreateUserName())){
			// Wrapped as %name%, so a partial applicant name such as "Li" matches any
			// createUserName containing it; '@' is the declared escape character.
			sb.append(" and t.createUserName like :createUserName escape '@'");
			map.put("createUserName", new StringBuilder("%").append(positionApproval.getCreateUserName()).append("%").toString());
		}
		
		//申请部门
		if(!StringUtil.isEmpty(positionApproval.getDept())){
			sb.append(" and t.dept like :dept escape '@'");
			map.put("dept", new StringBuilder("%").append(positionApproval.getDept()).append("%").toString());
		}
	}
	
	private List<PositionApproval> queryCaList(StringBuffer sb,
			HashMap<String, Object> map, int pageNo, int pageSize) throws Exception {
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// -1 for either argument turns paging off. pageNo is 1-based: pageNo 2 with pageSize 10
		// starts at row 10 × (2 − 1) = 10.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<PositionApproval> list = query.list();
		// Runs while the session is open so the lazy currentStatuss collections are loaded before
		// releaseSession.
		buildLazy(list);
		
		releaseSession(session);
		
		return list;
	} 
	
	/**
	 * Initializes currentStatuss on each row; null or empty input is returned as is.
	 */
	private List<PositionApproval> buildLazy(List<PositionApproval> src) throws Exception{
		if(src == null || src.isEmpty())return src;
		
		for(PositionApproval so : src){
			Hibernate.initialize(so.getCurrentStatuss());
		}
		
		return src;
	}
	
	public PositionApproval findById(Integer id) throws Exception{
		if(id == null) return null;
		
		StringBuffer sb = new StringBuffer();
		
		// Comments and attachments are fetch-joined so they are loaded before the session closes.
		// There is no isDelete filter, so deleted records are still returned by id; uniqueResult
		// gives null when nothing matches.
		sb.append("select ca from PositionApproval ca ");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		
		PositionApproval object = (PositionApproval)query.uniqueResult();
		
		releaseSession(session);
		
		return object;
	}

	/**
	 * Returns the rows unpaged and with no order by clause, so their order is whatever the
	 * database returns.
	 */
	public List<HrDept> findHrDept(){
		StringBuffer sb = new StringBuffer();
		// Only departments with status 1 are returned; the session is released before returning.
		sb.append("select ca from HrDept ca where ca.status=1 ");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		List<HrDept> list = query.list();
		
		releaseSession(session);
		
		return list;
				
	}
	
}
