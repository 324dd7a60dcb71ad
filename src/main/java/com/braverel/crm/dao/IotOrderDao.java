/*
 * Serves IoT order data two ways: native SQL through the injected cogobuyDs data source, and HQL
 * through the session inherited from BaseDao. The list and count methods come in pairs. Each
 * builds its base query, binds the not-deleted flag, and, when the order and search-filter entity
 * is given, lets converQuerySQL append optional filters to the same StringBuffer and parameter map
 * before any ORDER BY is added. queryCaList then runs the HQL, pages it, and loads each order's
 * status collection before the session is released, so callers can read that collection
 * afterwards.
 */
package com.braverel.crm.dao;

import com.appleframework.config.core.util.StringUtils;
import com.braverel.crm.po.IotOrder;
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

public class IotOrderDao extends BaseDao{
	/**
	 * Used only by findIotOrderInfoBySfId and getGMVId, so it must be injected through
	 * setCogobuyDs before either runs; the HQL methods do not touch it.
	 */
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * 根据跟进ID查询客户、IoT及标签信息
	 * 
	 * @param sfId
	 * @return
	 * @throws Exception
	 */
	
	  public IotOrder findIotOrderInfoBySfId(Integer sfId)throws Exception {
	    StringBuffer sb = new StringBuffer();
	    List<Object> vList = new ArrayList<Object>();
		// Walks follow-up → opportunity → IoT project → customer with left joins, so a missing
		// link yields null columns instead of dropping the row.
		sb.append(" select D.chName as customerName,D.id as cid,C.projectName as iotName,C.id as iid,C.iotId as iotId," +
				"B.lableName as labelName,B.lableEnName as labelEnName, A.serviceOpportunity as sid " +
				"from [dbo].[T_CRM_ServiceFollow] A ");
		sb.append(" left join T_CRM_ServiceOpportunity  B on A.serviceOpportunity =B.id ");
		sb.append(" left join T_CRM_iot C on B.project = C.id ");
		sb.append(" left join T_CRM_Customer D on C.cid=D.id where A.id = ? ");
		vList.add(sfId);	
		List<IotOrder> list = (List<IotOrder>) this.getSQLDataByDs(sb.toString(), vList,
					      IotOrder.class , cogobuyDs);
		// Only the first matching row is used; with no match the result is null.
		if(list!=null && !list.isEmpty()){
			return list.get(0);
		}
		return null;
	  }
	
	/**
	 * 查询某人的待我审批数
	 * 
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findPendingCount(TUser user) throws Exception {
		if (user == null) {
			return 0l;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The explicit null test is needed because in SQL a null status makes status != 'D'
		// unknown, which would hide orders that have no status yet. Counting distinct ids keeps
		// this in step with the rows findPendingList returns.
		sb.append("select count(distinct t.id) from IotOrder t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		// Only approval steps flagged current and assigned to this user qualify, so an order is
		// counted just while it waits on this user.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='");
		sb.append("T_CRM_IotOrder");
		sb.append("' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='");
		sb.append("1");
		sb.append("' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return queryCount(sb, map);
	}

	/**
	 * 查询某人的待我审批IOT列表
	 * 
	 * @param user
	 * @param pageSize
	 * @param pageNo
	 * @return
	 * @throws Exception
	 */
	public List<IotOrder> findPendingList(TUser user, int pageNo, int pageSize)
			throws Exception {
		if (user == null) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from IotOrder t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='");
		sb.append("T_CRM_IotOrder");
		sb.append("' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='");
		sb.append("1");
		sb.append("' and cur.approvalUserId=:userId)");
		// Newest first, so paging through the inherited queryList yields the most recent pending
		// orders on page one.
		sb.append(" order by t.createTime desc");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * 查询IOT列表总数（多条件，包含用户）（supper权限）
	 * 
	 * @param iotOrder
	 * @return
	 */
	public Long findSupCount(IotOrder iotOrder) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The comma joins behave as inner joins, so orders without a matching customer or
		// opportunity are excluded. The c and o aliases must be present because converQuerySQL may
		// filter on c.regional and o.serviceLable.
		sb.append("select count(distinct t.id) from IotOrder t, Customer c, ServiceOpportunity o");
		sb.append(" where t.cid = c.id and t.sid = o.id and t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// Filters are appended to the WHERE clause here, which is why callers add ORDER BY only
		// after this call.
		converQuerySQL(sb, iotOrder, map);
		return queryCount(sb, map);
	}

	/**
	 * 查询Iot列表查询结果（多条件，包含用户）（supper权限）
	 * 
	 * @param iotOrder
	 * @param pageSize
	 * @param pageNo
	 * @return
	 */
	public List<IotOrder> findSupList(IotOrder iotOrder, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The constructor expression builds each result from the order entity plus its customer's
		// regional value.
		sb.append("select new IotOrder(t, c.regional) from IotOrder t, Customer c, ServiceOpportunity o where t.cid = c.id AND t.sid = o.id AND t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, iotOrder, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 查询所有的IOT列表总数（多条件，包含用户）
	 * 
	 * @param iotOrder
	 * @return
	 */
	public Long findAllCount(IotOrder iotOrder, TUser user) throws Exception {
		if (user == null) {
			return 0l;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from IotOrder t, Customer c, ServiceOpportunity o where t.cid = c.id and t.sid = o.id and t.isDelete =:isDelete");
		// Unlike the pending queries, this checks no current flag, so any approval step ever
		// assigned to the user qualifies.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='");
		sb.append("T_CRM_IotOrder");
		sb.append("' and cur.parentId = t.id");
		sb.append(" and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, iotOrder, map);
		return queryCount(sb, map);
	}

	/**
	 * 查询所有的IOT列表查询结果（多条件，包含用户）User.
	 * 
	 * @param iotOrder
	 * @param pageSize
	 * @param pageNo
	 * @return
	 */
	public List<IotOrder> findAllList(IotOrder iotOrder, TUser user, int pageNo,
			int pageSize) throws Exception {
		if (user == null) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select new IotOrder(t, c.regional) from IotOrder t, Customer c, ServiceOpportunity o where t.cid = c.id AND t.sid = o.id AND t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='");
		sb.append("T_CRM_IotOrder");
		sb.append("' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, iotOrder, map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * IOT列表查询获取查询语句
	 * 
	 * @param sb
	 * @param iotOrder
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, IotOrder iotOrder,
			HashMap<String, Object> map) {
		// A null filter entity leaves the query unchanged, so the caller's base conditions apply
		// alone.
		if (iotOrder == null) {
			return;
		}
		if (iotOrder.getStartTime() != null) {
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", iotOrder.getStartTime());
		}
		if (iotOrder.getEndTime() != null) {
			// The end value passed through getDateByCon is compared with strict less-than.
			sb.append(" and t.createTime < :endDate");
			map.put("endDate",
					CommonUtil.getDateByCon(iotOrder.getEndTime(), 1));
		}
		// 客户名&IOT名
		if (!StringUtil.isEmpty(iotOrder.getCustomerName())) {
			// A single search term, taken from getCustomerName, is matched against both the
			// customer name and the IoT name. '@' is declared as the LIKE escape character, and
			// the term is wrapped in % on both sides for a contains match.
			sb.append(" and (t.customerName  like :customerName escape '@' or ");
			sb.append("  t.iotName like :iotName escape '@' ) ");
			map.put("customerName",
					new StringBuilder("%")
							.append(replaceString(iotOrder.getCustomerName()
									.trim())).append("%").toString());
			map.put("iotName",
					new StringBuilder("%")
							.append(replaceString(iotOrder.getCustomerName()
									.trim())).append("%").toString());
		}
		// 编号
		if (!StringUtil.isEmpty(iotOrder.getOrderNo())) {
			sb.append(" and (t.orderNo like :orderNo escape '@' ) ");
			map.put("orderNo",
					new StringBuilder("%").append(
							replaceString(iotOrder.getOrderNo().trim()))
							.append("%").toString());
		}
		// 区域
		if (!StringUtils.isEmpty(iotOrder.getRegionList())) {
			// The region list is spliced into the query text rather than bound, so
			// getRegionListForSql must return text that is already a valid comma-separated SQL
			// list.
			sb.append(" AND c.regional in (").append(iotOrder.getRegionListForSql()).append(")");
		}
		// 标签
		if (iotOrder.getLabelId() != -1) {
			sb.append(" AND o.serviceLable = :labelId");
			map.put("labelId", iotOrder.getLabelId());
		}

		// Unlike the other LIKE filters, this value is used without trim or replaceString.
		if (!StringUtil.isEmpty(iotOrder.getCreateUserName())) {
			sb.append(" and t.createUserName like :createUserName escape '@'");
			map.put("createUserName",
					new StringBuilder("%").append(
							iotOrder.getCreateUserName()).append("%")
							.toString());
		}
	}

	/**
	 * Runs the HQL with the named parameters and pages when both paging values are set. pageNo is
	 * 1-based: pageNo 3 with pageSize 20 gives first result 40 and at most 20 rows. A -1 in either
	 * argument returns every row.
	 */
	private List<IotOrder> queryCaList(StringBuffer sb,
			HashMap<String, Object> map, int pageNo, int pageSize)
			throws Exception {
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}

		List<IotOrder> list = query.list();
		// Must run before releaseSession so each order's getCurrentStatuss can still be read once
		// the session is gone.
		buildLazy(list);
		releaseSession(session);
		return list;
	}

	/**
	 * Forces loading of each order's getCurrentStatuss collection in the open session; null or
	 * empty input is returned as is.
	 */
	private List<IotOrder> buildLazy(List<IotOrder> src) throws Exception {
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (IotOrder so : src) {
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}

	/**
	 * 通过ID查询IOT
	 * 
	 * @param id
	 * @return
	 */
	public IotOrder findById(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Fetch joins load details, comments and attachments in this one query, so they remain
		// readable after the session is released below.
		sb.append("select ca from IotOrder ca left join fetch ca.details");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		IotOrder object = (IotOrder) query.uniqueResult();
		this.releaseSession(session);
		return object;
	}

	/**
	 * 根据ＩoＴ跟進ＩＤ获取GMVId
	 * 
	 * @param serviceFollowId
	 * @return
	 */
	public String getGMVId(Integer serviceFollowId) throws Exception {
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		// Concatenates the project's iotId, the label's no and the follow-up's no padded with
		// leading zeros to three characters; a follow-up no of 7 becomes 007. For a
		// three-character no, REPLICATE gets a count of 0 and adds nothing. For a longer no the
		// count is negative, SQL Server's REPLICATE returns NULL, and the whole result becomes
		// NULL, as it does when a left join finds no row.
		sb.append(" select  D.iotId+C.no+replicate('0',3-len(A.no))+rtrim(ltrim(A.no)) as result from  T_CRM_ServiceFollow A ");
		sb.append(" left join T_CRM_ServiceOpportunity B on A.serviceOpportunity = B.id ");
		sb.append(" left join T_CRM_ServiceLabel C on B.serviceLable =C.id  ");
		sb.append(" left join T_CRM_Iot  D on B.project =D.id   ");
		sb.append(" where A.id =?  ");
		vList.add(serviceFollowId);
		return (String) this.getSQLResultByDs(sb.toString(), vList,cogobuyDs);	
	}

}
