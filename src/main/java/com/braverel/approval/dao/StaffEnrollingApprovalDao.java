/*
 * Queries staff enrolling approval records for listing, counting and loading single records, plus
 * one native lookup in an HR employee table through a second, injected data source. The pending
 * queries select records that have a current approval-flow step (isCurrent '1') assigned to the
 * user. The "all" queries accept any step assigned to that user. converQuerySQL adds the optional
 * date, name and status filters shared by each list/count pair. queryCaList pages the results and
 * loads the currentStatuss collection before the session is released.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.StaffEnrollingApproval;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class StaffEnrollingApprovalDao extends BaseDao{
	
	/**
	 * Second data source, used only by findUser for native SQL; it stays null until the setter
	 * below is called.
	 */
	private BasicDataSource cogobuyDs;
	

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	
	//查询待审批人员任职报备
	public Long findPendingCount(TUser user)throws Exception{
		// Counts non-deleted records whose status is null or not "D" and that have a current flow
		// step assigned to the user. The explicit null test keeps records with no status, which !=
		// alone would drop. A null user gives 0 without running a query.
		if(user == null){
			return 0L;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select count(distinct t.id) from StaffEnrollingApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_StaffEnrollingApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");

		map.put("userId", user.getId());
		map.put("isDelete",WebSiteDictionary.BYTE_NO );
		map.put("status", "D");
		return queryCount(sb, map);
	}
	
	//查询待审批人员任职报备
	public List<StaffEnrollingApproval> findPendingList(TUser user,int pageNo, int pageSize)throws Exception{
		// Uses the same selection as findPendingCount, newest first. A null user returns null
		// rather than an empty list. Paging goes through queryList, not queryCaList, so
		// currentStatuss is not loaded here.
		if(user == null){
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select distinct t from StaffEnrollingApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_StaffEnrollingApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");

		map.put("userId", user.getId());
		map.put("isDelete",WebSiteDictionary.BYTE_NO );
		map.put("status", "D");

		return queryList(sb, map, pageNo, pageSize);
	}

	
	//人员任职申报列表count
	public Long findSupCount(StaffEnrollingApproval staffEnrollingApproval) throws Exception {
		// Counts non-deleted records that match converQuerySQL's filters, with no approver
		// restriction; it pairs with findSupList.
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from StaffEnrollingApproval t where t.isDelete =:isDelete");
		map.put("isDelete",WebSiteDictionary.BYTE_NO );
		
		converQuerySQL(sb,staffEnrollingApproval, map);
	
		return queryCount(sb, map);
	}
	
	//申报人查询人员地址
	public StaffEnrollingApproval findUser(String name) throws Exception{
		// Fetches the first HR employee row with exactly this name through native SQL on the
		// second data source, mapping columns by alias onto StaffEnrollingApproval properties.
		// "top 1" keeps a single row even when names repeat. An empty name or no match returns
		// null.
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		if(StringUtil.isEmpty(name)){
			return null;
		}
		sb.append("SELECT top 1 company as companyBelong,city as officePlace, costCompany as costBelong,accountLocation as officePlace,dept as secondDepartment, position as position, branch as firstDepartment FROM "+
                " B2BMASTER.dbo.HR_Employee where name=?");
		if(!StringUtil.isEmpty(name)){
			// the name is passed as a bound parameter
			vList.add(name);
		}
		List<StaffEnrollingApproval> list = (List)getSQLDataByDs(sb.toString(), vList, StaffEnrollingApproval.class, this.cogobuyDs);
		if(list != null && list.size()>0){
			return list.get(0);
		}
		else{
			return null;
		}			
	}
	
	//人员任职申报列表
	public List<StaffEnrollingApproval> findSupList(StaffEnrollingApproval staffEnrollingApproval, int pageNo, int pageSize) throws Exception {
		
		// Lists the records that findSupCount counts, newest first, through queryCaList so that
		// each row's currentStatuss is loaded.
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		sb.append("select distinct t from StaffEnrollingApproval t where t.isDelete =:isDelete");
		map.put("isDelete",WebSiteDictionary.BYTE_NO );
		
		converQuerySQL(sb, staffEnrollingApproval, map);
		sb.append(" order by t.createTime desc");
		
		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	//人员任职申报count
	public Long findAllCount(StaffEnrollingApproval staffEnrollingApproval,TUser user) throws Exception {
		// Counts non-deleted records where the user holds any flow step, current or not, narrowed
		// by converQuerySQL's filters. A null user gives 0.
		if(user == null){
			return 0L;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from StaffEnrollingApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_StaffEnrollingApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete",WebSiteDictionary.BYTE_NO );
		
		converQuerySQL(sb,staffEnrollingApproval, map);
	
		return queryCount(sb, map);
	}
	
	//人员任职申报列表
	public List<StaffEnrollingApproval> findAllList(StaffEnrollingApproval staffEnrollingApproval,TUser user, int pageNo, int pageSize) throws Exception {
		// List counterpart of findAllCount, paged through queryCaList. A null user returns null.
		if(user == null){
				return null;
			}

		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select distinct t from StaffEnrollingApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_StaffEnrollingApproval' and cur.parentId = t.id "+ 
               " and cur.approvalUserId=:userId)");

		map.put("userId", user.getId());
		map.put("isDelete",WebSiteDictionary.BYTE_NO );

		converQuerySQL(sb, staffEnrollingApproval, map);
		sb.append(" order by t.createTime desc");


		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * Adds optional filters for a non-null example. The start date is inclusive, while the end
	 * bound is strict and comes from CommonUtil.getDateByCon with offset 1. The name is matched as
	 * %name% without trimming, with '@' declared as the LIKE escape character. A status adds a
	 * separate EXISTS on any current flow step whose approvalStatus equals the trimmed value,
	 * whichever user owns that step.
	 */
	private void converQuerySQL(StringBuffer sb,
			StaffEnrollingApproval staffEnrollingApproval, HashMap<String, Object> map) {
		if(staffEnrollingApproval == null){
			return;
		}
		
		if(staffEnrollingApproval.getStartDate() != null){
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", staffEnrollingApproval.getStartDate());
		}
		
		if(staffEnrollingApproval.getEndDate() != null){
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(staffEnrollingApproval.getEndDate(), 1));
		}
		
		if(!StringUtil.isEmpty(staffEnrollingApproval.getName())){
			sb.append(" and t.name like :name escape '@'");
			map.put("name",new StringBuilder("%").append(staffEnrollingApproval.getName()).append("%").toString());
		}
		
		if(!StringUtil.isEmpty(staffEnrollingApproval.getStatus())){
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_StaffEnrollingApproval' and cur.parentId = t.id"
					+" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", staffEnrollingApproval.getStatus().trim());
		}
	}
	
	/**
	 * Pages only when neither pageNo nor pageSize is -1. pageNo is 1-based, so page 3 of size 20
	 * starts at row 40. buildLazy must run before releaseSession, because Hibernate cannot load a
	 * lazy collection after its session is closed.
	 */
	private List<StaffEnrollingApproval> queryCaList(StringBuffer sb, HashMap<String, Object> map, int pageNo,int pageSize) throws Exception{
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		@SuppressWarnings("unchecked")
		List<StaffEnrollingApproval> list = query.list();
		
		buildLazy(list);
		
		releaseSession(session);
		return list;
	}
	
	/**
	 * Forces each record's currentStatuss collection to load; a null or empty list is returned
	 * unchanged.
	 */
	private List<StaffEnrollingApproval> buildLazy(List<StaffEnrollingApproval> src) throws Exception {
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (StaffEnrollingApproval so : src) {
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}
	
	//获取单个任职报备数据
	public StaffEnrollingApproval findById(Integer id) throws Exception{
		// Loads one record by id with its comments and attachments fetch-joined, regardless of
		// isDelete. A null id returns null without opening a session.
		if(id == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from StaffEnrollingApproval ca");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		StaffEnrollingApproval object = (StaffEnrollingApproval)query.uniqueResult();
		
		releaseSession(session);
		return object;
	}
	
}
