/*
 * Builds HQL queries over EmployeeApproval records for three views: records currently waiting on a
 * given user's approval, records the user has approved at any step, and an HR-staff view of every
 * non-deleted record. Each view has a count method and a list method, and the two must keep
 * identical filters so the total matches the paged rows. Optional search criteria are added by
 * converQuerySQL, which appends clauses to the StringBuffer and the matching named parameters to
 * the map together. The HR and participation lists go through queryCaList, which pages the query
 * and loads each row's currentStatuss before releasing the session.
 */
package com.braverel.hrEmp.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.hrEmp.po.EmployeeApproval;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class EmployeeApprovalDao extends BaseDao {
	
	/**
	 * 待审批列表条数
	 * 关联flow 表，条件查询存在当前由该用户审批的流程
	 * @param user
	 * @return
	 */
	public Long findPendingCount(TUser user) throws Exception{
		// A null user gives a count of zero and no query is run.
		if(user == null)return 0l;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The explicit "status is null" branch is needed because a null status fails "!=" in SQL,
		// so records without a status would otherwise drop out; only status "D" is excluded.
		// count(distinct t.id) counts each record once.
		sb.append("select count(distinct t.id) from EmployeeApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		// The EXISTS subquery keeps a record only if a flow row points at it, through this
		// entity's parent string and its id, and that row is the current step (isCurrent '1')
		// assigned to the user. A user who approved an earlier step no longer sees the record
		// here.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HREMP_EmployeeApproval' and cur.parentId = t.id");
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
	public List<EmployeeApproval> findPendingList(TUser user, int pageNo, int pageSize) throws Exception{
		// A null user gives null, not an empty list, so callers must check for null.
		if(user == null)return null;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// These conditions must match findPendingCount clause for clause, or the total shown with
		// a page will disagree with its rows.
		sb.append("select distinct t from EmployeeApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HREMP_EmployeeApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");

        // Goes through the inherited queryList rather than queryCaList, so buildLazy is not
        // applied to these rows.
        return queryList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 人事专员查询总数
	 * @param employeeApproval
	 * @return
	 */
	public Long findSupCount(EmployeeApproval employeeApproval) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// There is no user or flow condition, so every non-deleted record is counted, narrowed
		// only by the optional criteria.
		sb.append("select count(distinct t.id) from EmployeeApproval t where t.isDelete =:isDelete");
		
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		converQuerySQL(sb, employeeApproval, map);
		
		return queryCount(sb, map);
	}
	
	/**
	 * 人事专员查询列表
	 * @param employeeApproval
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<EmployeeApproval> findSupList(EmployeeApproval employeeApproval, int pageNo, int pageSize) throws Exception{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from EmployeeApproval t where t.isDelete =:isDelete");
		
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		converQuerySQL(sb, employeeApproval, map);
		sb.append(" order by t.createTime desc");
		
		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 用户全部审批总数
	 * 关联flow 表，条件查询存在该用户参与审批的流程
	 * @param employeeApproval
	 * @param user
	 * @return
	 */
	public Long findAllCount(EmployeeApproval employeeApproval, TUser user)  throws Exception{
		if(user == null)return 0l;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from EmployeeApproval t where t.isDelete =:isDelete");
		// Unlike the pending queries, there is no isCurrent or status condition, so a flow row
		// naming the user at any step, past or current, is enough.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HREMP_EmployeeApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);

		converQuerySQL(sb, employeeApproval, map);
		
		return queryCount(sb, map);
	}
	
	/**
	 * 查询用户全部审批记录
	 * 关联flow 表，条件查询存在该用户参与审批的流程
	 * @param employeeApproval
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<EmployeeApproval> findAllList(EmployeeApproval employeeApproval, TUser user, int pageNo, int pageSize) throws Exception{
		if(user == null)return null;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from EmployeeApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_HREMP_EmployeeApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);

		converQuerySQL(sb, employeeApproval, map);
		sb.append(" order by t.createTime desc");
		
		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * A null criteria object adds nothing. Each non-empty field adds one "and" clause plus one
	 * parameter, keeping text and map paired. It must run before "order by" is appended, as the
	 * list methods do.
	 */
	private void converQuerySQL(StringBuffer sb,  EmployeeApproval employeeApproval,
			HashMap<String, Object> map) {
		if(employeeApproval == null) return;
		
		if(employeeApproval.getStartDate() != null){
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", employeeApproval.getStartDate());
		}
		
		if(employeeApproval.getEndDate()!=null){
			// The start bound is inclusive, but the end bound is exclusive and uses the value
			// CommonUtil.getDateByCon derives from the end date with argument 1, not the end date
			// itself.
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(employeeApproval.getEndDate(), 1));
		}
		
		if(!StringUtil.isEmpty(employeeApproval.getPositionName())){
			// The text is wrapped in % on both sides so it matches anywhere in the field: an
			// entered "Dev" becomes "%Dev%". '@' is declared as the LIKE escape character.
			sb.append(" and t.positionName like :positionName  escape '@'");
			map.put("positionName", new StringBuilder("%").append(employeeApproval.getPositionName()).append("%").toString());
		}
		
		//查询部门
		if(!StringUtil.isEmpty(employeeApproval.getApprovalDept())){
			sb.append(" and t.approvalDept like :approvalDept escape '@'");
			map.put("approvalDept", new StringBuilder("%").append(employeeApproval.getApprovalDept()).append("%").toString());
		}
	}
	
	private List<EmployeeApproval> queryCaList(StringBuffer sb,
			HashMap<String, Object> map, int pageNo, int pageSize) throws Exception {
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// If either argument is -1, paging is off and all rows come back. Pages are 1-based:
		// pageNo 3 with pageSize 20 skips 20 × (3 − 1) = 40 rows and takes 20.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<EmployeeApproval> list = query.list();
		// This must run before releaseSession so that each row's lazy currentStatuss is loaded
		// while the session is still open.
		buildLazy(list);
		
		releaseSession(session);
		
		return list;
	} 
	
	/**
	 * Calls Hibernate.initialize on each row's currentStatuss; a null or empty list is returned
	 * unchanged.
	 */
	private List<EmployeeApproval> buildLazy(List<EmployeeApproval> src) throws Exception{
		if(src == null || src.isEmpty())return src;
		
		for(EmployeeApproval so : src){
			Hibernate.initialize(so.getCurrentStatuss());
		}
		
		return src;
	}
	
	public EmployeeApproval findById(Integer id) throws Exception{
		if(id == null) return null;
		
		StringBuffer sb = new StringBuffer();
		
		// Fetch-joins comments and attachments in the same query so both are loaded before the
		// session is released. There is no isDelete condition here, so a deleted record is still
		// found by id; uniqueResult gives null when no record has that id.
		sb.append("select ca from EmployeeApproval ca ");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		
		EmployeeApproval object = (EmployeeApproval)query.uniqueResult();
		
		releaseSession(session);
		
		return object;
	}
}
