/*
 * Builds and runs HQL queries over ITEquipmentApproval records, pairing a count with a paged list
 * for three views: items waiting on a user's approval, items matching search criteria, and items
 * the user has been an approver on. Each count and its list use identical filters, so the count
 * gives the total for paging. converQuerySQL appends optional title, type, applicant, date and
 * status conditions to the query text and puts their values into the parameter map in the same
 * step. The search lists go through queryCaList, which pages rows and forces each record's
 * currentStatuss to load while the session is open; findById and findDetailById fetch single
 * records.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ITEquipmentApproval;
import com.braverel.approval.po.ITEquipmentApprovalDetail;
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

public class ITEquipmentApprovalDao extends BaseDao {

	/**
	 * 查询待审批数量
	 * @return
	 * @throws Exception
	 */
	public Long findPendingCount(TUser user) throws Exception {
		// A null user yields 0 with no query, matching the null list from findPendingList.
		if (user == null)
			return 0L;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Records with a null status are kept explicitly, since "status != 'D'" is not true for
		// null in SQL; only status "D" is excluded.
		sb.append("select count(distinct t.id) from ITEquipmentApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		// Pending means a FlowApprovalProcess row for this record, found by parent name and parent
		// id, is flagged current and assigned to the user.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITEquipmentApproval' and cur.parentId = t.id");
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
	public List<ITEquipmentApproval> findPendingList(TUser user, int pageNo,
			int pageSize) throws Exception {
		if (user == null)
			return null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ITEquipmentApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITEquipmentApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		// Sorting by createTime descending puts the newest applications on the first page.
		sb.append(" order by t.createTime desc");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		// Runs through the inherited queryList instead of queryCaList, so currentStatuss is not
		// initialized here.
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * 查询IT设备申请总数（附带搜索条件）
	 * @param itEquipmentApproval
	 * @return
	 */
	public Long findSupCount(ITEquipmentApproval itEquipmentApproval) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Not scoped to a user: only non-deleted rows plus the optional search criteria count.
		sb.append("select count(distinct t.id) from ITEquipmentApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// Called before any order by is appended, since it adds " and ..." conditions to the where
		// clause.
		converQuerySQL(sb, itEquipmentApproval, map);
		return queryCount(sb, map);
	}

	/**
	 * 查询IT设备申请列表（附带搜索条件）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<ITEquipmentApproval> findSupList(ITEquipmentApproval itEquipmentApproval, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from ITEquipmentApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, itEquipmentApproval, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 查询用户参与审批的IT设备申请总数（附带搜索条件）
	 * @param itEquipmentApproval
	 * @param user
	 * @return
	 */
	public Long findAllCount(ITEquipmentApproval itEquipmentApproval, TUser user) throws Exception {
		if (user == null)
			return 0L;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from ITEquipmentApproval t where t.isDelete =:isDelete");
		// No isCurrent check here, so the user's assignment to any step of the flow, past or
		// current, qualifies the record.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITEquipmentApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, itEquipmentApproval, map);
		return queryCount(sb, map);
	}

	/**
	 * 查询用户参与审批的IT设备申请列表（附带搜索条件）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<ITEquipmentApproval> findAllList(ITEquipmentApproval itEquipmentApproval, TUser user, int pageNo,
			int pageSize) throws Exception {
		if (user == null)
			return null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ITEquipmentApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITEquipmentApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, itEquipmentApproval, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 将查询条件加到sql中
	 * @param sb
	 * @param itEquipmentApproval
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, ITEquipmentApproval itEquipmentApproval,
			HashMap<String, Object> map) {
		// With null criteria nothing is appended and only the caller's base filters remain.
		if (itEquipmentApproval == null)
			return;
		if(itEquipmentApproval.getStartDate() != null)
		{
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", itEquipmentApproval.getStartDate());
		}
		if(itEquipmentApproval.getEndDate() != null)
		{
			// 结束日期包含当天
			sb.append(" and t.createTime < :endDate");
			// The strict "<" with the value from getDateByCon(endDate, 1) forms the exclusive
			// upper bound for createTime.
			map.put("endDate", CommonUtil.getDateByCon(itEquipmentApproval.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(itEquipmentApproval.getTitle())) {// 申请标题
			// The title is trimmed and passed through replaceString before being wrapped in '%'
			// for a substring match; escape '@' makes '@' the LIKE escape character.
			sb.append(" and t.title like :title escape '@'");
			map.put("title", new StringBuilder("%").append(replaceString(itEquipmentApproval.getTitle().trim())).append("%").toString());
		}
		if (!StringUtil.isEmpty(itEquipmentApproval.getType())) {// 申请类型
			// Type is an exact match on the trimmed value, unlike the LIKE filters on title and
			// applicant.
			sb.append(" and t.type = :type");
			map.put("type", itEquipmentApproval.getType().trim());
		}
		if (!StringUtil.isEmpty(itEquipmentApproval.getCreateUserName())) {// 申请人
			// The applicant name is wrapped in '%' on both sides and matched as a substring.
			sb.append(" and t.createUserName like :createUserName escape '@'");
			map.put("createUserName", new StringBuilder("%").append(itEquipmentApproval.getCreateUserName()).append("%").toString());
		}
		if (!StringUtil.isEmpty(itEquipmentApproval.getStatus())) {// 审批状态
			// The status filter looks at approvalStatus on the current FlowApprovalProcess step,
			// not at the record's status field; the value is trimmed before binding.
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ITEquipmentApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", itEquipmentApproval.getStatus().trim());
			
		}
	}
	
	/**
	 * Binds the map with setQueryParaments, pages when asked, and forces currentStatuss to load on
	 * each row before returning.
	 */
	private List<ITEquipmentApproval> queryCaList(StringBuffer sb, HashMap<String, Object> map,
			int pageNo, int pageSize) throws Exception {
		List<ITEquipmentApproval> result = null;
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Paging is skipped when either argument is -1; otherwise pages start at 1, so pageNo 2
		// with pageSize 15 starts at row 15 and returns up to 15 rows.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		result = query.list();
		// Needs the open session, so it must run before releaseSession.
		buildLazy(result);
		releaseSession(session);
		return result;
	}
	
	/**
	 * Calls Hibernate.initialize on every record's currentStatuss so it can be read after the
	 * session closes; null or empty input is returned unchanged.
	 */
	private List<ITEquipmentApproval> buildLazy(List<ITEquipmentApproval> src) throws Exception{
		if(src == null || src.isEmpty())
			return src;
		ITEquipmentApproval so = null;
		for(int i=0;i<src.size();i++){
			so = src.get(i);
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}

	/**
	 * 查询单个IT设备申请
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ITEquipmentApproval findById(Integer id) throws Exception {
		if(id == null)
			return null;
		StringBuffer sb = new StringBuffer();
		// Fetch joins load details, comments and attachments in the same query, so all three
		// collections can be read after the session is released.
		sb.append("select ca from ITEquipmentApproval ca left join fetch ca.details");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		// uniqueResult returns null when no record has this id.
		ITEquipmentApproval object = (ITEquipmentApproval) query.uniqueResult();
		releaseSession(session);
		return object;
	}

	/**
	 * 查询单个IT设备申请明细
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ITEquipmentApprovalDetail findDetailById(Integer id) throws Exception {
		// A null id returns null without opening a session.
		if(id == null)
			return null;
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from ITEquipmentApprovalDetail ca where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		// Null when no detail row has this id; nothing beyond the detail row itself is fetched
		// here.
		ITEquipmentApprovalDetail object = (ITEquipmentApprovalDetail) query.uniqueResult();
		releaseSession(session);
		return object;
	}
}
