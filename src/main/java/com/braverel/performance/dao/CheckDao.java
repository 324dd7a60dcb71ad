/*
 * Looks up Check records for approval screens through HQL built in StringBuffers, with named
 * parameters collected in a map. Each count method pairs with a list method that uses the same
 * where clause, so the count of distinct ids matches the rows the list pages over. The pending
 * pair keeps records whose current FlowApprovalProcess step is assigned to the user. The all pair
 * keeps records where the user is on any step, and the sup pair has no user condition.
 * converQuerySQL adds optional filters, and queryCaList pages the results and loads current
 * statuses before releasing the session.
 */
package com.braverel.performance.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.performance.po.Check;
import com.braverel.performance.po.CheckDetail;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class CheckDao extends BaseDao {

	
	public Long findPendingCount(TUser user) throws Exception {
		// A missing user yields zero here, while findPendingList yields null rather than an empty
		// list.
		if(user==null){
			return 0l;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The null test is kept separately because, in SQL, status != 'D' is unknown for a null
		// status, which would drop records that have no status yet.
		sb.append("select count( distinct t.id) from Check t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_Per_Check' and cur.parentId = t.id")
		.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return queryCount(sb, map);
	}
	
	
	public List<Check> findPendingList(TUser user,int pageNo,int pageSize) throws Exception {
		if(user==null){
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from Check t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_Per_Check' and cur.parentId = t.id")
		.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return queryList(sb, map, pageNo, pageSize);
	}
	
	public  Long findSupCount(Check  check) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count( distinct t.id) from Check t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,check,map);
		return queryCount(sb,map);
	}

	public  List<Check> findSupList(Check check,int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from Check t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,check,map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}


	public Long findAllCount(Check check,TUser user) throws Exception {
		if(user==null){
			return 0l;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count( distinct t.id) from Check t where t.isDelete =:isDelete");
		// Unlike the pending query, isCurrent is not checked, so steps of any state assigned to
		// the user qualify the record.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_Per_Check' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,check,map);
		return queryCount(sb, map);
	}


	public List<Check> findAllList(Check  check,TUser user, int pageNo, int pageSize) throws Exception {
		if(user==null){
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from Check t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_Per_Check' and cur.parentId = t.id ")
		.append(" and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,check,map);
		// The order by clause must come after converQuerySQL, because the filters it appends are
		// further and-clauses of the where part.
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}


	private void converQuerySQL(StringBuffer sb, Check check,HashMap<String, Object> map) {
		if(check==null){
			return;
		}
		// The start bound is inclusive and the end bound exclusive; the end value is first passed
		// through CommonUtil.getDateByCon with 1 before binding.
		if (check.getStartDate()!= null) {
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", check.getStartDate());
		}
		if (check.getEndDate() != null) {
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(check.getEndDate(), 1));
		}
		// The name is trimmed and wrapped in % so it matches anywhere in createUserName; the query
		// declares '@' as its LIKE escape character.
		if(!StringUtil.isEmpty(check.getCreateUserName())){
			sb.append(" and t.createUserName like :createUserName escape '@'");
			map.put("createUserName", "%" + replaceString(check.getCreateUserName().trim()) + "%");
		}
		
	}
	
	private List<Check> queryCaList(StringBuffer sb,
			HashMap<String, Object> map, int pageNo, int pageSize) throws Exception {
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Paging is skipped when either argument is -1; pageNo is 1-based, so pageNo 3 with
		// pageSize 20 skips 40 rows and returns up to 20.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<Check> list = query.list();
		// The lazy currentStatuss collections must be loaded here, while the session is still
		// open, or later access would fail once the session is released.
		buildLazy(list);
		releaseSession(session);
		return list;
	}
	
	/**  
	 * 初始化每条记录的当前审批状态
	 * @param src
	 * @return  
	 * @throws Exception 
	 */
	private List<Check> buildLazy(List<Check> src) throws Exception {
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (Check so : src) {
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}


	/**
	 * Fetch joins load details, comments and attachments in the same query so they are usable
	 * after the session is released; a null id returns null without querying.
	 */
	public Check findById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from Check ca left join fetch ca.details");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		Check object = (Check) query.uniqueResult();
		releaseSession(session);
		return object;
	}
	
	/**
	 * Loads a single CheckDetail with no joined collections; a null id returns null.
	 */
	public CheckDetail findDetailById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from CheckDetail ca where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		CheckDetail object = (CheckDetail) query.uniqueResult();
		releaseSession(session);
		return object;
	}
	
	
	
}
