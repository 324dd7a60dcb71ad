/*
 * Builds HQL queries over TaskCard records for paged list views and for loading single cards and
 * detail rows. Every list query excludes deleted rows and comes as a count/list pair with the same
 * filters, so a caller can size the page with the count and then fetch it with the list. There are
 * three scopes: cards waiting on the given user's current approval step, all cards for privileged
 * users, and cards on whose approval process the user appears at any step. The last two also take
 * the optional date and creator filters from converQuerySQL.
 */
package com.braverel.performance.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.performance.po.TaskCard;
import com.braverel.performance.po.TaskCardDetail;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class TaskCardDao extends BaseDao {
	
	/**
	 * Counts non-deleted cards not in status D for which the user holds the current approval step;
	 * a null user yields 0 without running a query.
	 */
	public Long findPendingCount(TUser user) throws Exception {
		if(user == null){
			return 0L;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The explicit status null test is needed because in SQL a null status compared with != is
		// unknown, so such cards would otherwise drop out.
		sb.append("select count(distinct t.id) from TaskCard t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		// Correlated EXISTS on approval rows keyed by the parent name 'T_Per_TaskCard' and the
		// card id, limited to the current step ('1') assigned to the user.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_Per_TaskCard' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return super.queryCount(sb, map);
	}
	
	/**
	 * Same filter as findPendingCount, newest first, paged through the inherited queryList; a null
	 * user yields null, not an empty list.
	 */
	public List<TaskCard> findPendingList(TUser user, int pageNo, int pageSize)
			throws Exception {
		if(user == null){
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t from TaskCard t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_Per_TaskCard' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return super.queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * 查询任务绩效卡总数
	 * @param taskCard 
	 * @return
	 * @throws Exception
	 */
	public Long findSupCount(TaskCard taskCard) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from TaskCard t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, taskCard, map);
		return super.queryCount(sb, map);
	}

	/**
	 * 查询任务绩效卡列表
	 * @param taskCard 
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TaskCard> findSupList(TaskCard taskCard, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from TaskCard t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, taskCard, map);
		sb.append(" order by t.createTime desc");
		// Goes through queryCaList so that each returned card has currentStatuss loaded before the
		// session is released.
		return this.queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 查询任务绩效卡总数
	 * @param taskCard 
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllCount(TaskCard taskCard, TUser user) throws Exception {
		if(user == null){
			return 0L;
		}
		HashMap<String, Object> map=new HashMap<String, Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("select count(distinct t.id) from TaskCard t where t.isDelete =:isDelete");
		// Unlike the pending queries, this EXISTS does not test isCurrent, so an approval step for
		// the user at any point in the flow qualifies.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_Per_TaskCard' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,taskCard,map);
		return this.queryCount(sb, map);
	}
	/**
	 * 查询任务绩效卡列表
	 * @param taskCard 
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TaskCard> findAllList(TaskCard taskCard, TUser user, int pageNo, int pageSize) throws Exception {
		// Must build the same where clause as findAllCount, or the count and the page will
		// disagree.
		if(user == null){
			return null;
		}
		HashMap<String, Object> map=new HashMap<String, Object>();
		
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from TaskCard t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_Per_TaskCard' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,taskCard,map);
		sb.append(" order by t.createTime desc");
		return this.queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * Appends optional filters to sb and their parameters to map; a null taskCard adds nothing.
	 * The list methods call it before appending order by.
	 */
	private void converQuerySQL(StringBuffer sb, TaskCard taskCard,
			HashMap<String, Object> map) {
		if(taskCard == null){
			return;
		}
		if (taskCard.getStartDate() != null) {
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", taskCard.getStartDate());
		}
		if (taskCard.getEndDate() != null) {
			sb.append(" and t.createTime < :endDate");
			// The upper bound is exclusive and comes from CommonUtil.getDateByCon(endDate, 1)
			// rather than from endDate itself.
			map.put("endDate", CommonUtil.getDateByCon(taskCard.getEndDate(),1));
		}
		if(!StringUtil.isEmpty(taskCard.getCreateUserName())){
			// Declares '@' as the LIKE escape character, so an '@' in the bound value makes the
			// following % or _ literal.
			sb.append(" and t.createUserName like :createUserName escape '@'");
			// Trims the name, passes it through replaceString and wraps it in % for a contains
			// match.
			map.put("createUserName","%"+replaceString(taskCard.getCreateUserName().trim())+"%");
		}
	}
	
	/**
	 * 分页查询任务绩效卡列表
	 * @param sb
	 * @param map
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	private List<TaskCard> queryCaList(StringBuffer sb, HashMap<String, Object> map,int pageNo,int pageSize) throws Exception{
		Session session=this.getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Passing -1 for either argument returns all rows; otherwise pageNo is 1-based, e.g.
		// pageNo 3 and pageSize 10 skip 20 rows and return up to 10.
		if(pageNo!=-1 && pageSize!=-1){
			query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<TaskCard> list=query.list();
		// Must run before releaseSession, while the lazy collections can still be loaded.
		buildLazy(list);
		this.releaseSession(session);
		return list;
	}
	
	private List<TaskCard> buildLazy(List<TaskCard> src) throws Exception{
		if(src==null || src.isEmpty()){
			return src;
		}
		for(TaskCard so:src){
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}
	
	public TaskCard findById(Integer id)throws Exception{
		if(id==null){
			return null;
		}
		StringBuffer sb=new StringBuffer();
		// Fetch joins load details, comments and attachments in one query so they are usable after
		// the session is released; returns null when no card has this id.
		sb.append("select ca from TaskCard ca left join fetch ca.details");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session=this.getSession();
		Query query=session.createQuery(sb.toString());
		query.setParameter("id", id);
		TaskCard object=(TaskCard) query.uniqueResult();
		releaseSession(session);
		return object;
	}
	
	public TaskCardDetail findDetailById(Integer id)throws Exception{
		if(id == null){
			return null;
		}
 		StringBuffer sb = new StringBuffer();
 		sb.append("select ca from TaskCardDetail ca where ca.id = :id");
 		Session session = this.getSession();
 		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		TaskCardDetail object = (TaskCardDetail) query.uniqueResult();
		releaseSession(session);
 		return object;
	}
}
