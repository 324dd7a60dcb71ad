/*
 * Builds the HQL queries behind the ITSuppliesApproval screens: a pending inbox, an unrestricted
 * search and a per-user history. Each view has a count method and a paged list method that share
 * one where clause. Every query starts from records whose isDelete equals
 * WebSiteDictionary.BYTE_NO and narrows them with EXISTS subqueries on FlowApprovalProcess rows
 * whose parent is 'T_ITSuppliesApproval'. converQuerySQL appends the optional search filters,
 * adding query text and named parameters together. The search and history lists run through
 * queryCaList, which loads currentStatuss before the session is released.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ITSuppliesApproval;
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

public class ITSuppliesApprovalDao extends BaseDao{
	
	/**
	 * Counts records waiting on this user: a FlowApprovalProcess row must have isCurrent '1' with
	 * the user as approver, and status must be null or other than "D". The explicit null test is
	 * needed because != alone never matches a null status. A null user gives 0 without a query.
	 */
	public Long findPendingCount(TUser user) throws Exception{
		if (user == null){
			return 0l;
		}
		HashMap<String,Object> map = new HashMap<String,Object>();
		
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from ITSuppliesApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITSuppliesApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return this.queryCount(sb,map);
	}
	/**
	 * Same filter as findPendingCount, newest first, with null for a null user. It pages through
	 * the inherited queryList rather than queryCaList, so this class does not explicitly load
	 * currentStatuss here.
	 */
	public List<ITSuppliesApproval> findPendingList(TUser user,int pageNo,int pageSize) throws Exception{
		if (user == null){
			return null;
		}		
		HashMap<String,Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ITSuppliesApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITSuppliesApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");		
		sb.append(" order by t.createTime desc");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return  this.queryList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * Counts all non-deleted records matching the optional filters, with no user restriction;
	 * findSupList must build the same where clause so totals and pages agree.
	 */
	public Long findSupCount(ITSuppliesApproval iTSuppliesApproval) throws Exception {		
		HashMap<String,Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from ITSuppliesApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		this.converQuerySQL(sb, iTSuppliesApproval, map);
		return this.queryCount(sb,map);
		
	}
	public List<ITSuppliesApproval> findSupList(ITSuppliesApproval iTSuppliesApproval,int pageNo,int pageSize) throws Exception{
	
		StringBuffer sb = new StringBuffer();	
		HashMap<String,Object> map = new HashMap<String,Object>();
		sb.append("select distinct t from ITSuppliesApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		this.converQuerySQL(sb, iTSuppliesApproval, map);
		// The order by is appended only after converQuerySQL, because the filters extend the where
		// clause.
		sb.append(" order by t.createTime desc");
		return this.queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * Matches records where the user has any FlowApprovalProcess row, current or past, since
	 * isCurrent is not tested here.
	 */
	public Long findAllCount(ITSuppliesApproval iTSuppliesApproval,TUser user) throws Exception{
		if (user == null){
			return 0l;
		}
		HashMap<String,Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from ITSuppliesApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITSuppliesApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);		
		this.converQuerySQL(sb, iTSuppliesApproval, map);
		return this.queryCount(sb,map);
	}
	public List<ITSuppliesApproval> findAllList(ITSuppliesApproval iTSuppliesApproval,TUser user,int pageNo,int pageSize) throws Exception{
		if (user == null){
			return null;
		}		
		HashMap<String,Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ITSuppliesApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITSuppliesApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);	
		this.converQuerySQL(sb, iTSuppliesApproval, map);
		sb.append(" order by t.createTime desc");
		return this.queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * Appends one 'and' condition and its named parameter for each filled field. A null search
	 * object or all-empty fields leave sb and map unchanged. Keys added here share the caller's
	 * map, so they must differ from isDelete and userId.
	 */
	private void converQuerySQL(StringBuffer sb,ITSuppliesApproval iTSuppliesApproval,HashMap<String,Object> map){
		if (iTSuppliesApproval == null){
			return;
		}
		if (iTSuppliesApproval.getStartDate()!=null){
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", iTSuppliesApproval.getStartDate());
		}
		if (iTSuppliesApproval.getEndDate()!=null){
			// The bound is getDateByCon(endDate, 1) under strict less-than, so with a one-day
			// shift anything created during the end day itself still matches.
			sb.append(" and t.createTime < :endDate"); //加个一天
			map.put("endDate", CommonUtil.getDateByCon(iTSuppliesApproval.getEndDate(), 1));
		}	
		if (!StringUtil.isEmpty(iTSuppliesApproval.getTitle())){
			// The title is trimmed, passed through replaceString and wrapped in % on both sides,
			// so it matches anywhere in the title; '@' is the declared escape character.
			sb.append(" and t.title like :title escape '@'");
			map.put("title", "%"+this.replaceString(iTSuppliesApproval.getTitle().trim())+"%");			
		}	
		if (!StringUtil.isEmpty(iTSuppliesApproval.getCreateUserName())){
			// The creator name is wrapped in % as given, without trim or replaceString.
			sb.append(" and t.createUserName like :createUserName escape '@'");
			map.put("createUserName", "%"+iTSuppliesApproval.getCreateUserName()+"%");
			
		}
		if ((!StringUtil.isEmpty(iTSuppliesApproval.getStatus()))){
			// Tests the approvalStatus of the current flow step, not the record's own status
			// column, under the separate parameter name statusCode.
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITSuppliesApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode",iTSuppliesApproval.getStatus().trim());
		}
		
	}
	
	/**
	 * Paging is 1-based: pageNo 3 with pageSize 20 skips 40 rows and returns up to 20, while -1
	 * for either argument returns every row. buildLazy must run before releaseSession so the
	 * returned records stay readable.
	 */
	private List<ITSuppliesApproval> queryCaList(StringBuffer sb,HashMap<String,Object> map,int pageNo,int pageSize) throws Exception{
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if (pageNo != -1 && pageSize != -1){
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<ITSuppliesApproval> list = query.list();
		buildLazy(list);		
		this.releaseSession(session);
		return list;		
	}
	
	/**
	 * Makes Hibernate load each record's currentStatuss while the session is open; a null or empty
	 * list comes back unchanged.
	 */
	private List<ITSuppliesApproval> buildLazy(List<ITSuppliesApproval> src) throws  Exception{
		if (src == null || src.isEmpty()){
			return src;
		}
		for (ITSuppliesApproval so : src){
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}
	
	/**
	 * Fetches details, comments and attachments in the same query, so they are already loaded when
	 * the session is released; a null id returns null without a query.
	 */
	public ITSuppliesApproval findById(Integer id) throws Exception{
		if (id == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from ITSuppliesApproval ca left join fetch ca.details");		
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = this.getSession();		
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		ITSuppliesApproval object = (ITSuppliesApproval)query.uniqueResult();	
		this.releaseSession(session);	
		return object;
	}

}
