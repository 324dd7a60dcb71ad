/*
 * Loads O2O approval records for four views: a detail view, the current user's pending queue, an
 * all-records view limited to records the user takes part in or supervises, and a supply-chain
 * view with no user limit. Each list method has a count twin built from the same HQL and the same
 * converQuerySQL criteria, appended before the order by, so paging totals line up. Every list goes
 * through queryCaList, which pages the query, initializes each record's currentStatuss and only
 * then releases the session. findO2OPM separately returns the whole O2oPM table.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.O2oMain;
import com.braverel.approval.po.O2oPM;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class O2OApprovalDao extends BaseDao {
	/**
	 * 根据ID查询数据
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public O2oMain findById(Integer id) throws Exception{
		// A null id returns null without a query, and uniqueResult also gives null when no row
		// matches.
		if (id == null) {
			return null;
		}
		// details, opinions, comments and attachments are all fetch-joined, so they are loaded
		// before the session is released; findSingleById fetches the main row only.
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from O2oMain ca left join fetch ca.details");
		sb.append(" left join fetch ca.opinions");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		//获得session
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		@SuppressWarnings("unchecked")
		O2oMain object = (O2oMain) query.uniqueResult();
		//释放session
		this.releaseSession(session);
		return object;
	}
	
	/**
	 * 根据ID查询数据，没有查询其他表
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public O2oMain findSingleById(Integer id) throws Exception{
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from O2oMain ca ");
		sb.append(" where ca.id = :id");
		//获得session
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		@SuppressWarnings("unchecked")
		O2oMain object = (O2oMain) query.uniqueResult();
		//释放session
		this.releaseSession(session);
		return object;
	}
	
	/**
	 * 查询待审批
	 * @param user
	 * @return
	 * @throws Exception 
	 */
	public Long findPendingCount(TUser user) throws Exception{
		if(user == null){
			return 0L;
		}
        HashMap<String,Object> map = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        // Pending uses the same rule as the node approvals, but on steps whose parent is
        // 'T_O2OMain'. The step must be current and assigned to this user, and the record must be
        // neither deleted nor a draft; the is null branch keeps records with no status, which !=
        // alone would drop.
        sb.append("select count(distinct t.id) from O2oMain t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
        sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_O2OMain' and cur.parentId = t.id");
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
	public List<O2oMain> findPendingList(TUser user,int pageNo,int pageSize) throws Exception{
		if(user == null){
			return null;
		}
        HashMap<String,Object> map = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select distinct t from O2oMain t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
        sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_O2OMain' and cur.parentId = t.id");
        sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
        sb.append(" order by t.createTime desc");
        map.put("userId", user.getId());
        map.put("isDelete", WebSiteDictionary.BYTE_NO);
        map.put("status", "D"); //草稿状态
        // Goes through queryCaList, so currentStatuss is initialized before the session closes.
        return queryCaList(sb, map, pageNo, pageSize);
	}
	/**
	 * 查询所有的单据包括已处理
	 * @param user
	 * @return
	 * @throws Exception 
	 */
	public Long findAllCount(TUser user,O2oMain o2oMain) throws Exception {
		if(user == null){
			return 0L;
		}
		HashMap<String,Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from O2oMain t where t.isDelete =:isDelete");
		// The three EXISTS tests share one pair of parentheses, which keeps the OR inside them, so
		// the isDelete test and every converQuerySQL filter still apply with AND. A record is
		// visible if the user is on any of its approval steps, if its creator's TUser parentId is
		// this user, or if an O2oRight row links its creator to this user as parentId.
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_O2OMain' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		// 判断是否是管理员
		sb.append(" or EXISTS(select 1 from TUser u where u.id = t.createUserId and u.parentId = :parentId)");
		sb.append(" or EXISTS(select 1 from O2oRight  r where r.createUserId = t.createUserId and r.parentId = :parentId))");
		// userId and parentId are both bound to the same user id.
		map.put("userId", user.getId());
		// 管理员可以查看下级所有人的单据
		map.put("parentId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, o2oMain, map);
		return queryCount(sb,map);
	}
	/**
	 * 查询所有的单据包括已处理
	 * @param user
	 * @return
	 * @throws Exception 
	 */
	public List<O2oMain> findAllList(TUser user,int pageNo,int pageSize,O2oMain o2oMian) throws Exception {
		if(user == null){
			return null;
		}
		HashMap<String,Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from O2oMain t where t.isDelete =:isDelete");
		// This must keep exactly the same WHERE clause as findAllCount so the total matches the
		// pages.
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_O2OMain' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		// 判断是否是管理员
		sb.append(" or EXISTS(select 1 from TUser u where u.id = t.createUserId and u.parentId = :parentId)");
		sb.append(" or EXISTS(select 1 from O2oRight  r where r.createUserId = t.createUserId and r.parentId = :parentId))");
		map.put("userId", user.getId());
		// 管理员可以查看下级所有人的单据
		map.put("parentId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, o2oMian, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}
	/**
	 * 查询所有的单据(供应链查询)
	 * @param user
	 * @return
	 * @throws Exception 
	 */
	public Long findSupAllCount(TUser user,O2oMain o2oMian) throws Exception {
		// The user is only checked for null and no condition depends on it, so any non-null user
		// counts every non-deleted record that passes the criteria.
		if(user == null){
			return 0L;
		}
		HashMap<String,Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from O2oMain t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, o2oMian, map);
		return queryCount(sb,map);
	}
	/**
	 * 查询所有的单据包(供应链查询)
	 * @param user
	 * @return
	 * @throws Exception 
	 */
	public List<O2oMain> findSupAllList(TUser user,int pageNo,int pageSize,O2oMain o2oMian) throws Exception {
		// A null user gives null; otherwise this returns the same unscoped set as findSupAllCount,
		// newest first.
		if(user == null){
			return null;
		}
		HashMap<String,Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from O2oMain t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, o2oMian, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}
	private List<O2oMain> queryCaList(StringBuffer sb,HashMap<String,Object> map,int pageNo,int pageSize) throws Exception {
		//获取session
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		//设置参数
		this.setQueryParaments(query, map);
		//分页
		if (pageNo != -1 && pageSize != -1) {
			// pageNo is 1-based: pageNo 2 with pageSize 15 starts at row 15 and returns up to 15
			// rows. A -1 in either argument loads all rows.
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<O2oMain> list = query.list();
		// This runs before releaseSession so the lazy currentStatuss collections load while the
		// session is open.
		this.buildLazy(list);
		//释放session
		this.releaseSession(session);
		return list;
	}

	/*
	 * 构筑延迟加载
	 */
	private List<O2oMain> buildLazy(List<O2oMain> src) throws Exception {
		// 空 或者 容量为0
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (O2oMain so : src) {
			// 当前状态
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}
	/**
	 * For each criterion that is set, this appends an AND clause and its map entry, and each
	 * clause's parameter name must equal its map key. A null criteria object adds nothing.
	 */
	private void converQuerySQL(StringBuffer sb,O2oMain o2oMain,HashMap<String,Object> map){
		if(o2oMain==null){
			return;
		}
		// Text fields become contains-matches on the trimmed value; for example, a cusName of "
		// abc " binds "%abc%".
		if(!StringUtil.isEmpty(o2oMain.getCusName())){
			sb.append(" and t.cusName like :cusName escape '@'");
			map.put("cusName", new StringBuilder("%").append(o2oMain.getCusName().trim()).append("%").toString());
		}
		if(!StringUtil.isEmpty(o2oMain.getCreateUserName())){
			sb.append(" and t.createUserName like :createUserName escape '@'");
			map.put("createUserName", new StringBuilder("%").append(o2oMain.getCreateUserName().trim()).append("%").toString());
		}
		if(!StringUtil.isEmpty(o2oMain.getCusProject())){
			sb.append(" and t.cusProject like :cusProject escape '@'");
			map.put("cusProject", new StringBuilder("%").append(o2oMain.getCusProject().trim()).append("%").toString());
		}
		// Both date bounds are inclusive and independent, so giving only a start date leaves the
		// range open at the end.
		if(o2oMain.getQueryStartDate()!=null){
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", o2oMain.getQueryStartDate());
		}
		if(o2oMain.getQueryEndDate()!=null){
			sb.append(" and t.createTime <= :endDate");
			map.put("endDate", o2oMain.getQueryEndDate());
		}
		
	}
	
	/**
	 * 查询O2O-PM表信息
	 * @return List<O2oPM> 对象集合
	 */
	public List<O2oPM> findO2OPM(){
		// Loads every O2oPM row, unpaged and in no set order, then releases the session.
		StringBuffer sb = new StringBuffer();
        sb.append("from O2oPM t");
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
		List<O2oPM> list = query.list();
		//释放session
		this.releaseSession(session);
		return list;
	}
}
