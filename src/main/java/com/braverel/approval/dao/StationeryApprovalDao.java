/*
 * Builds HQL queries over StationeryApproval records and runs them through BaseDao's session and
 * query helpers. Each listing comes as a count and a list that share one WHERE clause, so a page
 * total and its rows agree. The three listings are pending items where the user holds the current
 * FlowApprovalProcess step, items the user has any step in, and a supervisory view limited only to
 * non-deleted rows. Optional filters from a StationeryApproval probe are appended by
 * converQuerySQL, and queryCaList pages the result and loads each row's currentStatuss before
 * releasing the session.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.StationeryApproval;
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
 * 办公用品管理dao
 */

public class StationeryApprovalDao extends BaseDao {


	/**
	 * Counts distinct non-deleted records whose status is null or other than "D" and whose current
	 * approval step (isCurrent '1') is assigned to the user; a null user gives 0 without querying.
	 */
	public Long findPendingCount(TUser user)  throws Exception {
		if (user == null) {
			return 0L;
		}
		HashMap<String, Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from StationeryApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_StationeryApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return super.queryCount(sb,map);
	}

	/**
	 * Uses the same WHERE clause as findPendingCount, newest first, and a null user gives null
	 * rather than an empty list. The page goes through the inherited queryList instead of
	 * queryCaList, so currentStatuss is not initialized here.
	 */
	public List<StationeryApproval> findPendingList(TUser user, int pageNo, int pageSize) throws Exception {

		if (user == null) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from StationeryApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_StationeryApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return super.queryList(sb,map, pageNo, pageSize);
	}

	/**
	 * Counts every non-deleted record matching the probe's filters with no user restriction; a
	 * null probe counts all non-deleted rows.
	 */
	public Long findSupCount(StationeryApproval stationeryApproval) throws Exception {
		HashMap<String, Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from StationeryApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,stationeryApproval,map);
		return super.queryCount(sb,map);
	}
  

	public List<StationeryApproval> findSupList(StationeryApproval stationeryApproval, int pageNo, int pageSize) throws Exception {

		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String,Object>();
		sb.append("select distinct t from StationeryApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,stationeryApproval,map);
		// The order by must come after converQuerySQL so that the appended filters stay inside the
		// WHERE clause.
		sb.append(" order by t.createTime desc");
		return queryCaList(sb,map, pageNo, pageSize);
	}

	/**
	 * Unlike the pending count, the EXISTS test has no isCurrent check, so any step ever assigned
	 * to the user qualifies, and status "D" is not excluded.
	 */
	public Long findAllCount(StationeryApproval stationeryApproval,TUser user)  throws Exception {
		if(user == null)
		{
			return 0L;
		}
		HashMap<String, Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from StationeryApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_StationeryApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId",user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, stationeryApproval, map);
		return super.queryCount(sb,map);
	}
	
	public List<StationeryApproval> findAllList(StationeryApproval stationeryApproval,TUser user, int pageNo, int pageSize) throws Exception {

		if(user == null)
		{
			return null;
		}
		HashMap<String, Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from StationeryApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_StationeryApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,stationeryApproval,map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb,map, pageNo, pageSize);
	}

    /**
     * Appends optional AND filters and binds their named parameters into the same map, so the
     * query text and the map must stay in step; a null probe adds nothing. The end date goes
     * through CommonUtil.getDateByCon with 1 and is compared with strict less-than. The title is
     * trimmed and passed through replaceString, with '@' declared as LIKE escape, while the
     * creator name is wrapped in % as given. A status filter matches the approvalStatus of the
     * record's current flow step, not t.status.
     */
    private void converQuerySQL(StringBuffer sb,StationeryApproval stationeryApproval,HashMap<String, Object> map)
    {
		if(stationeryApproval == null)
		{
			return;
		}
		if(stationeryApproval.getStartDate()!=null){
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", stationeryApproval.getStartDate());
		}
	   	if(stationeryApproval.getEndDate()!=null){
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(stationeryApproval.getEndDate(), 1));
		}
	    if(!StringUtil.isEmpty(stationeryApproval.getTitle()))
	    {
			sb.append(" and t.title like :title escape '@'");
			map.put("title", "%"+replaceString(stationeryApproval.getTitle().trim())+"%");		
		}
        if(!StringUtil.isEmpty(stationeryApproval.getCreateUserName()))
	    {
			sb.append(" and t.createUserName like :createUserName escape '@'");
			map.put("createUserName", "%"+stationeryApproval.getCreateUserName()+"%");		
		}
        
	    if(!StringUtil.isEmpty(stationeryApproval.getStatus()))
	    {
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_StationeryApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", stationeryApproval.getStatus().trim());
		}
    }
   
    /**
     * Runs the HQL with the bound map and pages only when neither pageNo nor pageSize is -1.
     * pageNo is 1-based, so pageNo 3 with pageSize 10 skips 20 rows and returns up to 10.
     */
    @SuppressWarnings("unchecked")
	private List<StationeryApproval> queryCaList(StringBuffer sb,HashMap<String, Object> map,int pageNo, int pageSize) throws Exception {
		Session session = super.getSession();
		Query query = session.createQuery(sb.toString());
		super.setQueryParaments(query, map);
		if(pageNo!= -1 && pageSize != -1)
		{
			query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);
		}
	    List<StationeryApproval> list=query.list();
	    // Loads currentStatuss while the session is still open, so callers can read it after the
	    // session is released.
	    buildLazy(list);
	    super.releaseSession(session);
	    return list;
	}
    
    /**
     * Forces initialization of each row's currentStatuss; a null or empty list is returned
     * unchanged.
     */
    private List<StationeryApproval> buildLazy(List<StationeryApproval> src) throws Exception
    {
    	if(src == null || src.isEmpty())
    	{
    		return src;
    	}
    	for (StationeryApproval so : src) {
		    Hibernate.initialize(so.getCurrentStatuss());
		}
    	return src;
    }
    
	/**
	 * Loads one record with details, comments and attachments fetched in the same query, so they
	 * are usable after the session is released; a null id gives null.
	 */
	public StationeryApproval findById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb =new StringBuffer();
		sb.append("select ca from StationeryApproval ca left join fetch ca.details");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = super.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		StationeryApproval object = (StationeryApproval) query.uniqueResult();
		super.releaseSession(session);
		return object;
	}
	
}
