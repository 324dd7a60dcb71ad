/*
 * Reads and writes node approval records and their approval-node template rows. Most queries are
 * HQL built up in a StringBuffer, with named parameters collected in a HashMap and run on a
 * BaseDao session that is released once the results are read. Each list method has a count twin
 * with the same WHERE clause, so paging totals match the pages. The stored procedure call and the
 * insert-select copy do not use that session; they run on a separate data source, which
 * setCogobuyDs must inject before either of them is called.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.NodeApproval;
import com.braverel.approval.po.NodeApprovalDetail;
import com.braverel.approval.po.NodeName;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class NodeApprovalDao extends BaseDao {
	//cogo ds
    private BasicDataSource cogobuyDs = null;
    
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * Calls the Pro_findApprovalNodeMoule stored procedure on the injected data source with nine
	 * values read from the approval, and returns the rows typed as NodeApprovalDetail; an must not
	 * be null, since every getter is called on it.
	 */
	public List<NodeApprovalDetail> findNodeMouldByNode(NodeApproval an) throws Exception {
		// The values travel as an ordered list, so this order must match the procedure's parameter
		// order. A null field is still added, which keeps every later value in its position.
		List<Object> parList = new ArrayList<Object>();
		parList.add(an.getApprovalType());
		parList.add(an.getEmployee());
		parList.add(an.getBuId());
		parList.add(an.getDeptId());
		parList.add(an.getProductLine());
		parList.add(an.getSupplyChainFinance());
		parList.add(an.getAgentPurchasing());
		parList.add(an.getAccountType());
		parList.add(an.getCondition4());

		return (List) getProcedureData("Pro_findApprovalNodeMoule",parList,NodeApprovalDetail.class,cogobuyDs);
	}

	/**
	 * 查询待审批
	 * @param user
	 * @return
	 * @throws Exception 
	 */
	public Long findPendingCount(TUser user) throws Exception{
		// A null user gives 0 without any query, which pairs with the null list that
		// findPendingList returns.
		if(user == null){
			return 0L;
		}
        HashMap<String,Object> map = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        // The explicit is null test keeps records that have no status, because in SQL a null
        // status compared with != is not true and those rows would otherwise drop out.
        // count(distinct t.id) counts the same records that the distinct list returns.
        sb.append("select count(distinct t.id) from NodeApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
        // A record is pending for this user when some FlowApprovalProcess row for it (parent
        // 'T_NodeApproval') is the current step (isCurrent '1') and is assigned to the user.
        sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_NodeApproval' and cur.parentId = t.id");
        sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
        map.put("userId", user.getId());
        map.put("isDelete", WebSiteDictionary.BYTE_NO);
        map.put("status", "D"); //草稿状态
        return queryCount(sb, map);
	}
	/**
	 *  查询待审批
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception 
	 */
	public List<NodeApproval> findPendingList(TUser user,int pageNo,int pageSize) throws Exception{
		// A null user gives null, not an empty list, so callers must check for it.
		if(user == null){
			return null;
		}
        HashMap<String,Object> map = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select distinct t from NodeApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
        sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_NodeApproval' and cur.parentId = t.id");
        sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
        sb.append(" order by t.createTime desc");
        map.put("userId", user.getId());
        map.put("isDelete", WebSiteDictionary.BYTE_NO);
        map.put("status", "D"); //草稿状态
        // Unlike the other list methods here, this one pages through the base class queryList, so
        // buildLazy is not applied to these results.
        return this.queryList(sb, map, pageNo, pageSize);
	}
	/**
	 * 供应链角色 查询数据数量
	 * @param nodeApproval
	 * @return
	 * @throws Exception 
	 */
	public Long findSupCount(NodeApproval nodeApproval) throws Exception {
		// Counts every non-deleted record with no user-based restriction; findSupList pages
		// through the same set.
		HashMap<String,Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from NodeApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, nodeApproval, map);
		return queryCount(sb,map);
	}
	/**
	 * 供应链角色 查询列表
	 * 
	 * @param nodeApproval
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<NodeApproval> findSupList(NodeApproval nodeApproval, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from NodeApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, nodeApproval, map);
		// The order by goes last, after any conditions appended to sb, because HQL needs it after
		// the WHERE clause.
		sb.append(" order by t.createTime desc");
		return this.queryCaList(sb, map, pageNo, pageSize);
	}
	/**
	 * 查询所有的单据包括已处理
	 * @param user
	 * @return
	 * @throws Exception 
	 */
	public Long findAllCount(NodeApproval nodeApproval,TUser user) throws Exception {
		// Unlike the pending query, this one has no status or isCurrent test. It therefore counts
		// any record where the user appears on any approval step, whether handled or not, and
		// findAllList must keep the same WHERE clause.
		if(user == null){
			return 0L;
		}
		HashMap<String,Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from NodeApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_NodeApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, nodeApproval, map);
		return queryCount(sb,map);
	}
	/**
	 * 查询所有的单据包括已处理
	 * @param user
	 * @return
	 * @throws Exception 
	 */
	public List<NodeApproval> findAllList(NodeApproval nodeApproval,TUser user,int pageNo,int pageSize) throws Exception {
		if(user == null){
			return null;
		}
		HashMap<String,Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from NodeApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_NodeApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, nodeApproval, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}
	/**
	 * 封装查询条件
	 * @param sb
	 * @param nodeApproval
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb,NodeApproval nodeApproval,HashMap<String,Object> map){
		if(nodeApproval==null){
			return;
		}
	}
	/**
	 * Runs the HQL with the collected parameters and pages with a 1-based page number: pageNo 3
	 * with pageSize 20 skips 40 rows and returns up to 20. Passing -1 for either value turns
	 * paging off and returns every row.
	 */
	private List<NodeApproval> queryCaList(StringBuffer sb,HashMap<String,Object> map,int pageNo,int pageSize) throws Exception {
		//获取session
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		//设置参数
		this.setQueryParaments(query, map);
		//分页
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<NodeApproval> list = query.list();
		// buildLazy must run before releaseSession so that each currentStatuss collection is
		// loaded while the session is still open and stays readable by callers afterwards.
		this.buildLazy(list);
		//释放session
		this.releaseSession(session);
		return list;
	}

	/*
	 * 构筑延迟加载
	 */
	private List<NodeApproval> buildLazy(List<NodeApproval> src) throws Exception {
		// 空 或者 容量为0
		if (src == null || src.isEmpty()) {
			return src;
		}
		// Hibernate.initialize forces each record's lazy currentStatuss to load. The list itself
		// is returned unchanged.
		for (NodeApproval so : src) {
			// 当前状态
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}
	
	/**
	 * Returns null for a null id or when no row matches. The left join fetch loads detail in the
	 * same query, so it can be read after the session is released.
	 */
	public NodeApproval findById(Integer id) throws Exception{
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from NodeApproval ca left join fetch ca.detail");
		sb.append(" where ca.id = :id");
		//获得session
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		@SuppressWarnings("unchecked")
		NodeApproval object = (NodeApproval) query.uniqueResult();
		//释放session
		this.releaseSession(session);
		return object;
	}
	/**
	 * Only NodeName rows with status 1 are returned; the session is released before returning.
	 */
	public List<NodeName> findNodeNameByType(String type){
		HashMap<String,Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select t from NodeName t where t.status =1 and t.type = :type");
		map.put("type", type);
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<NodeName> list = query.list();
		//释放session
		this.releaseSession(session);
		return list;
	}
	/**
	 * Copies every T_NodeApprovalDetail row whose mainId equals the given id into T_ApprovalNode
	 * with one native insert-select on the injected data source, bypassing the Hibernate session.
	 */
	public void addFlowToApprovalNode(Integer nodeApprovalId) throws Exception {
		StringBuffer sql = new StringBuffer();
		List<Object> parList = new ArrayList<Object>();
		parList.add(nodeApprovalId);
		// The 18 insert columns and the 18 selected columns pair by position, so adding or moving
		// a column needs the same change in both lists. Nothing checks for rows already copied, so
		// calling this twice for one id inserts the copies again.
		sql.append(" insert into T_ApprovalNode(");
		sql.append("type,employee,bu,dept,productLine,brand,area,condition1,");
		sql.append("condition2,condition3,condition4,condition5,condition6,condition7,nodeUser,nodeCode,nodeName,nodeSort) ");
		sql.append("select type,employee,bu,dept,productLine,brand,area,condition1,condition2, ");
		sql.append("condition3,condition4,condition5,condition6,condition7,nodeUser,nodeCode,nodeName,nodeSort ");
		sql.append("from T_NodeApprovalDetail where mainId =?");
		executeSQLByDs(sql.toString(), parList, cogobuyDs);
	}

}
