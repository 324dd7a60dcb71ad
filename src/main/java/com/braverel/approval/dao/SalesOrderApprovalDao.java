/*
 * Reads and updates sales orders, their detail lines and related pricing rules for an approval
 * workflow. Paired count and list methods share one filter, so a page and its total agree;
 * Hibernate queries run through the session from BaseDao and release it before returning. Lazy
 * associations that callers read after release are initialized first. Native SQL, stored
 * procedures and currency-conversion functions run on one of two injected data sources: cogobuyDs
 * for procedures and tactics prices, edpDs for the ledger IP lookup and convertUnitPrice. Filter
 * values are always bound as named or positional parameters, never concatenated.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.po.SalesOrderCostprice;
import com.braverel.approval.po.SalesOrderDetail;
import com.braverel.approval.po.SalesOrderTactics;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class SalesOrderApprovalDao extends BaseDao{
	
	/**
	 * Pool for the stored procedures, the tactics and currency queries and the two lookups at the
	 * end; it is set through its setter, and every method that uses it expects it to be set.
	 */
	private BasicDataSource cogobuyDs;
	/**
	 * Pool for the ledger server IP lookup and convertUnitPrice; getU8LedgerIP returns "" when it
	 * is not set.
	 */
	private BasicDataSource edpDs;
	
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}


	/**
	 * 销售订单获取U8IP
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public String getU8LedgerIP(String ledger) throws Exception {
		// A missing ledger gives "" rather than null, the same value as "no row found", so callers
		// cannot tell the two apart.
		if(ledger==null || "".equals(ledger)){
			return "";
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Only rows for the current calendar year, taken from the database server's clock through
		// GETDATE(), can match.
		sb.append("SELECT   TargetServerIP  FROM edp.dbo.Buinformation where YEAR=year(GETDATE())  ");
		if(!StringUtil.isEmpty(ledger)){
			sb.append(" and U8ledger=?");
			vList.add(ledger);
		}	
		if(edpDs!=null){
			Connection con = null;
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				con = edpDs.getConnection();
				ps = con.prepareCall(sb.toString());
				// Values are bound in the order they were appended to vList, so placeholder and
				// value order must stay in step.
				for (int i = 0; i < vList.size(); i++) {
					ps.setObject(i + 1, vList.get(i));
				}
				rs = ps.executeQuery();
				// Only the first row is read; if several rows match the ledger this year,
				// whichever the server returns first wins.
				while (rs.next()) {
					return rs.getString("TargetServerIP");
				}
			} catch (SQLException e) {
				throw e;
			}finally {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (con != null)
					con.close();
			}
		}
		return "";
	}
	
    /**
     * 我的工作区订单的个数
     * @param user
     * @return 
     * @throws Exception
     */
    public Long findPendingCount(TUser user) throws Exception
    {
        if(user == null)
        {
            return 0L;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        // "status != D" alone would drop orders whose status is null, because SQL comparisons with
        // null are never true, so null is let through explicitly.
        sb.append("select count(distinct t.id) from SalesOrder t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
        //正在审批
        sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_SalesOrder' and cur.parentId = t.id");
        // An order is pending for the user only while the user holds its current step (isCurrent
        // '1'); steps the user already passed do not count.
        sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
        map.put("userId", user.getId());
        map.put("isDelete", WebSiteDictionary.BYTE_NO);
        map.put("status", "D");
        // The filter must stay identical to findPendingList so the count matches the pages.
        return queryCount(sb, map);
    }
    
    /**
     * 我的工作区订单列表
     * @param user
     * @param pageNo
     * @param pageSize
     * @return
     * @throws Exception
     */
    public List<SalesOrder> findPendingList(TUser user, int pageNo, int pageSize) throws Exception
    {
        if(user == null)
        {
            // Returns null, not an empty list, when there is no user.
            return null;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        // distinct keeps each order once even if the user holds more than one current step on it.
        sb.append("select distinct t from SalesOrder t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
        sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_SalesOrder' and cur.parentId = t.id");
        sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
        sb.append(" order by t.createTime desc");
        map.put("userId", user.getId());
        map.put("isDelete", WebSiteDictionary.BYTE_NO);
        map.put("status", "D");
        // queryList is BaseDao's paging helper; unlike queryCaList it does not initialize
        // currentStatuss here.
        return (List<SalesOrder>) queryList(sb, map, pageNo, pageSize);
    }
	
	/**
	 * 超级管理员查看订单的个数
	 * @param salesOrder
	 * @return
	 * @throws Exception
	 */
	public Long findSupCount(SalesOrder salesOrder) throws Exception
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Counts distinct ids so the total matches the distinct orders that findSupList returns;
		// no user or status filter applies, so orders with status D are included.
		sb.append("select count(distinct t.id) from SalesOrder t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL( sb,  salesOrder,  map);
		return queryCount(sb, map);
	}
	
	/**
	 * 超级管理员查看的订单列表
	 * @param salesOrder
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<SalesOrder> findSupList(SalesOrder salesOrder, int pageNo, int pageSize) throws Exception
	{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from SalesOrder t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL( sb,  salesOrder,  map);
		sb.append(" order by t.createTime desc");
		// queryCaList is used so each order's currentStatuss is loaded before the session is
		// released.
		return queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 查看全部订单总数
	 * @param salesOrder
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllCount(SalesOrder salesOrder, TUser user) throws Exception
	{
		if(user == null)
		{
			return 0L;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from SalesOrder t where t.isDelete =:isDelete");
		//审批流程中包含当前用户
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_SalesOrder' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		//或订单业务员为当前用户
		sb.append(" or t.personEmail =:personEmail)");
		// All three parameters are put before converQuerySQL adds its own; each key appears once
		// in the shared map.
		map.put("personEmail", user.getUserMail());
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL( sb,  salesOrder,  map);
		return queryCount(sb, map);
	}
	
	/**
	 * 查看全部订单列表
	 * @param salesOrder
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<SalesOrder> findAllList(SalesOrder salesOrder, TUser user, int pageNo, int pageSize) throws Exception
	{
		// Returns null, where findAllCount returns 0, when there is no user.
		if(user == null)
		{
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from SalesOrder t where t.isDelete =:isDelete");
		//审批流程中包含当前用户
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_SalesOrder' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		//或订单业务员为当前用户
		sb.append(" or t.personEmail =:personEmail)");
		map.put("personEmail", user.getUserMail());
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL( sb,  salesOrder,  map);
		// The ORDER BY goes after the filters, because converQuerySQL only appends "and" clauses.
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);
	}
		
	/**
	 * 订单列表的查询条件
	 * @param sb
	 * @param salesOrder
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb, SalesOrder salesOrder, HashMap<String, Object> map)
	{
		// A null criteria object leaves the base query unchanged, so every order that passes the
		// caller's own conditions is returned.
		if(salesOrder == null)
		{
			return;
		}
		if(salesOrder.getStartDate() != null)
		{
			// The start date is inclusive.
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", salesOrder.getStartDate());
		}	
		if(salesOrder.getEndDate() != null)
		{
			// The end bound is exclusive and uses the date that CommonUtil.getDateByCon derives
			// from the end date with argument 1, not the raw end date.
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(salesOrder.getEndDate(),1));
		}
		if(!StringUtil.isEmpty(salesOrder.getPurchaseOrderNo()))
		{
			sb.append(" and t.purchaseOrderNo like :purchaseOrderNo ");
			// Each LIKE declares '@' as its escape character, so '@' sequences in the value from
			// replaceString are read as escapes, not as literal text; the value is wrapped in % to
			// match anywhere.
			sb.append(" escape '@'");
			map.put("purchaseOrderNo", "%"+replaceString(salesOrder.getPurchaseOrderNo().trim())+"%");
		}
		if(!StringUtil.isEmpty(salesOrder.getCustomerShortName()))
		{
			sb.append(" and t.customerShortName like :customerShortName ");
			sb.append(" escape '@'");
			map.put("customerShortName", "%"+replaceString(salesOrder.getCustomerShortName().trim())+"%");
		}
		
		if(!StringUtil.isEmpty(salesOrder.getPersonName()))
		{
			sb.append(" and t.personName like :personName ");
			sb.append(" escape '@'");
			map.put("personName", "%"+replaceString(salesOrder.getPersonName().trim())+"%");
		}
		
		if(!StringUtil.isEmpty(salesOrder.getStatusCode()))
		{
			// Matches on the approval status of the order's current step only, not on the order's
			// own status field.
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_SalesOrder' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", salesOrder.getStatusCode().trim());
		
		}
		if(!StringUtil.isEmpty(salesOrder.getBusinessAttribute())){
			sb.append(" and t.businessAttribute =:businessAttribute");
			map.put("businessAttribute", salesOrder.getBusinessAttribute().trim());
		}
		
		if(salesOrder.getErpStatus()!=null){
			// Appended only when erpStatus is non-null, so a null value means "any", not "not in
			// ERP".
			sb.append(" and t.isErp =:isErp");
			map.put("isErp", salesOrder.getErpStatus());
		}
		
		if(!StringUtil.isEmpty(salesOrder.getInventoryCode()))
		{
			// A subquery rather than a join, so an order with several matching detail lines still
			// appears once and the count stays per order.
			sb.append(" and EXISTS (select 1 from SalesOrderDetail td where td.salesOrderId = t.id");
			sb.append(" and td.inventoryCode like :inventoryCode ");
			sb.append(" escape '@')");
			map.put("inventoryCode", "%"+replaceString(salesOrder.getInventoryCode().trim())+"%");
		}
	}
	
	/**
	 * 根据hql语句和条件分页返回订单列表
	 * @param sb
	 * @param map
	 * @return
	 * @throws Exception
	 */
	private List<SalesOrder> queryCaList(StringBuffer sb, HashMap<String, Object> map,int pageNo,int pageSize) throws Exception {
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// -1 in either argument turns paging off and returns every row; pageNo is 1-based, so
		// pageNo 3 with pageSize 20 starts at row 40 and returns up to 20 rows.
		if(pageNo != -1 && pageSize != -1)
		{
		    	query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<SalesOrder> list = (List<SalesOrder>) query.list();
		// Must run before releaseSession, because initializing a lazy collection needs the session
		// that loaded it.
		buildLazy(list);
		releaseSession(session);
		return list;
	}
    
    /**
     * hibernate关联关系懒加载，当session提交后需要手动加载关联对象
     * @param src
     * @return
     * @throws Exception
     */
    private List<SalesOrder> buildLazy(List<SalesOrder> src) throws Exception {
 	// Null or empty input is returned as is.
 	if (src!=null && !src.isEmpty()){
 	    for(SalesOrder so : src){
		// Forces the lazily mapped current-status collection of each order to load, so callers can
		// read it after the session is released.
		Hibernate.initialize(so.getCurrentStatuss());
 	    }
 	}
 	return src;
    }
	
	/**
	 * erp订单查看数量
	 * @param salesOrder
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findSupDetailCount(SalesOrder salesOrder, TUser user) throws Exception
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Counts detail lines, not orders, because the ERP views list one row per line; only lines
		// whose order is not deleted and already in ERP count.
		sb.append("select count(distinct td.id) from SalesOrderDetail td left join td.salesOrder t");
		sb.append(" where t.isDelete =:isDelete and t.isErp =:isErp");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("isErp", WebSiteDictionary.BYTE_YES);
		converDetailQuerySQL( sb,  salesOrder, map);
		return queryCount(sb, map);
	}
	
	/**
	 * erp订单查看列表
	 * @param salesOrder
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<SalesOrderDetail> findSupDetailList(SalesOrder salesOrder, TUser user, int pageNo, int pageSize) throws Exception
	{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The fetch join loads each line's order in the same query, so callers can read order
		// fields after the session is released.
		sb.append("select distinct td from SalesOrderDetail td left join fetch td.salesOrder t");
		sb.append(" where t.isDelete =:isDelete and t.isErp =:isErp");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("isErp", WebSiteDictionary.BYTE_YES);
		converDetailQuerySQL( sb,  salesOrder, map);
		sb.append(" order by t.createTime desc");
		return (List<SalesOrderDetail>) queryList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * erp全部订单查看数量
	 * @param salesOrder
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllDetailCount(SalesOrder salesOrder, TUser user) throws Exception
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Same as findSupDetailCount plus the requirement that the user appears on any approval
		// step of the order.
		sb.append("select count(distinct td.id) from SalesOrderDetail td left join td.salesOrder t where t.isDelete =:isDelete and t.isErp =:isErp");
		//审批流程中包含当前用户
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_SalesOrder' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		// The user must be non-null here, because its id is read without a check.
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("isErp", WebSiteDictionary.BYTE_YES);
		converDetailQuerySQL( sb,  salesOrder, map);
		return queryCount(sb, map);
	}
	
	/**
	 * erp全部订单查看列表
	 * @param salesOrder
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<SalesOrderDetail> findAllDetailList(SalesOrder salesOrder, TUser user, int pageNo, int pageSize) throws Exception
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct td from SalesOrderDetail td left join fetch td.salesOrder t where t.isDelete =:isDelete and t.isErp =:isErp");
		//审批流程中包含当前用户
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_SalesOrder' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		// The user must be non-null, as in findAllDetailCount.
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("isErp", WebSiteDictionary.BYTE_YES);
		converDetailQuerySQL( sb,  salesOrder, map);
		sb.append(" order by t.createTime desc");
		return (List<SalesOrderDetail>) queryList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * erp订单查询条件
	 * @param sb
	 * @param salesOrder
	 * @param map
	 */
	private void converDetailQuerySQL(StringBuffer sb, SalesOrder salesOrder, HashMap<String, Object> map)
	{
		// The criteria object must be non-null, because its getters are called without the null
		// guard that converQuerySQL has.
		if(salesOrder.getStartDate() != null)
		{
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", salesOrder.getStartDate());
		}
		if(salesOrder.getEndDate() != null)
		{
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(salesOrder.getEndDate(),1));
		}
		if(!StringUtil.isEmpty(salesOrder.getSalesOrderNo()))
		{
			sb.append(" and t.salesOrderNo like :salesOrderNo ");
			sb.append(" escape '@'");
			map.put("salesOrderNo", "%"+replaceString(salesOrder.getSalesOrderNo().trim())+"%");
		}
		if(!StringUtil.isEmpty(salesOrder.getPurchaseOrderNo()))
		{
			sb.append(" and t.purchaseOrderNo like :purchaseOrderNo ");
			sb.append(" escape '@'");
			map.put("purchaseOrderNo", "%"+replaceString(salesOrder.getPurchaseOrderNo().trim())+"%");
		}
		if(!StringUtil.isEmpty(salesOrder.getProductLineName()))
		{
			// Product line and inventory code filter the detail line itself (td), while the other
			// fields filter the parent order (t), so one order can contribute only some of its
			// lines.
			sb.append(" and td.productLineName like :productLineName ");
			sb.append(" escape '@'");
			map.put("productLineName", "%"+replaceString(salesOrder.getProductLineName().trim())+"%");
		}
		if(!StringUtil.isEmpty(salesOrder.getInventoryCode()))
		{
			sb.append(" and td.inventoryCode like :inventoryCode ");
			sb.append(" escape '@'");
			map.put("inventoryCode", "%"+replaceString(salesOrder.getInventoryCode().trim())+"%");
		}
		if(!StringUtil.isEmpty(salesOrder.getCustomerShortName()))
		{
			sb.append(" and t.customerShortName like :customerShortName ");
			sb.append(" escape '@'");
			map.put("customerShortName", "%"+replaceString(salesOrder.getCustomerShortName().trim())+"%");
		}
		if(!StringUtil.isEmpty(salesOrder.getPersonName()))
		{
			sb.append(" and t.personName like :personName ");
			sb.append(" escape '@'");
			map.put("personName", "%"+replaceString(salesOrder.getPersonName().trim())+"%");
		}
		if(!StringUtil.isEmpty(salesOrder.getLicensecode()))
		{
			// The licence code is an exact match, not a LIKE pattern.
			sb.append(" and t.licensecode = :licensecode");
			map.put("licensecode", salesOrder.getLicensecode().trim());
		}
	}
	
	/**
     * 根据ID查询销售订单
     * @param id
     * @return
     * @throws Exception
     */
	public SalesOrder findById(Integer id) throws Exception
	{
		if(id == null)
		{
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Comments and attachments are fetched in one query, so they can be used after the session
		// is released; the details, a bag, are loaded apart, as joined beside them they would
		// repeat once for every comment and attachment.
		sb.append("select ca from SalesOrder ca left join fetch ca.comments");
		// Two left fetch joins keep orders that have no comments or attachments; uniqueResult
		// still yields a single order, because Hibernate accepts repeated references to the same
		// instance.
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		SalesOrder object = (SalesOrder) query.uniqueResult();
		// When no order has this id, nothing is initialized and null is returned.
		if(object != null){
			Hibernate.initialize(object.getOrderDetails());
		}
		releaseSession(session);
		return object;
	}
	
	
	/**
	 * 根据采购订单号验证采购订单号是否已录入
	 * @param poNo
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public List<SalesOrder> findByPONo(String poNo,String ledger)throws Exception{
		// Both values are required; otherwise null is returned instead of a list.
		if(!StringUtil.isEmpty(poNo) && !StringUtil.isEmpty(ledger)){
			StringBuffer sb = new StringBuffer();
			sb.append("select ca from SalesOrder ca ");
			// Orders with status D are ignored, so a number used only on such orders can be
			// entered again; an empty list means the number is free in this ledger.
			sb.append(" where ca.purchaseOrderNo =:poNo and ca.ledger =:ledger and (ca.status is null or ca.status <> 'D')");
			Session session = getSession();
			Query query = session.createQuery(sb.toString());
			query.setParameter("poNo", poNo);
			query.setParameter("ledger", ledger);
			List<SalesOrder> list = query.list();
			releaseSession(session);
			return list;
		}else{
			return null;
		}
	}
	
	/**
	 * 调用存储过程更新订单业务属性
	 * @param soNo 销售订单号
	 */
	public void updateBusinessAttribute(String soNo) throws Exception{
		if(StringUtil.isEmpty(soNo)) return;
		List<Object> parList = new ArrayList<Object>();
		parList.add(soNo);
		log.info("****************调用更新订单业务属性存储过程、销售订单号为："+soNo+"*******************************");
		// Runs on cogobuyDs with the order number as the only argument.
		this.executeProcedure("salseOrder_updateBusinessAttribute", parList, cogobuyDs);
	}
	
	/**
	 * 判断订单是否已进入ERP且可以关闭或变更
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public boolean soCanCloseAndChange(Integer id) throws Exception{
		if(id == null){
			return false;
		}
		StringBuffer sb = new StringBuffer();
		// All four conditions must hold: flagged as in ERP, an ERP id set, status 'B' and the
		// given id; any other order, or an unknown id, gives false.
		sb.append("select count(*) from SalesOrder ca where ca.isErp = 1 and ca.erpId is not null and ca.status = 'B' and ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		Long count = (Long) query.uniqueResult();
		releaseSession(session);
		if(count != null && count > 0L){
			return true;
		}
		return false;
	}
	
	/**
	 * 关闭订单主表
	 * @param id
	 * @param userName
	 * @throws Exception
	 */
	public void updateSOMainForClose(Integer id, String userName) throws Exception{
		if(id == null || StringUtil.isEmpty(userName)) return;
		StringBuffer sb = new StringBuffer();
		// A bulk HQL update: it writes straight to the database and does not refresh SalesOrder
		// objects already loaded in a session.
		sb.append("update SalesOrder set closed=1,closeUserName=:closeUserName,updateTime=:updateTime where id =:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		query.setParameter("closeUserName", userName);
		query.setParameter("updateTime", new Date());
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 关闭订单下的全部明细
	 * @param id 销售订单ID
	 * @param userName
	 * @throws Exception
	 */
	public void updateSODetailForClose(Integer id, String userName) throws Exception{
		// Both a missing id and a missing user name make this a silent no-op, with no rows closed.
		if(id == null || StringUtil.isEmpty(userName)) return;
		StringBuffer sb = new StringBuffer();
		// Matches on salesOrderId, so every line of the order is closed in one statement,
		// including lines already closed, whose closeUserName and updateTime are overwritten.
		sb.append("update SalesOrderDetail set closed=1,closeUserName=:closeUserName,updateTime=:updateTime where salesOrderId =:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		query.setParameter("closeUserName", userName);
		query.setParameter("updateTime", new Date());
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 变更时关闭单条订单明细
	 * @param id 订单明细ID
	 * @param userName
	 * @throws Exception
	 */
	public void updateSODetailForChange(Integer id, String userName) throws Exception{
		if(id == null || StringUtil.isEmpty(userName)) return;
		StringBuffer sb = new StringBuffer();
		// Matches on the line's own id, so only one line is closed, unlike updateSODetailForClose.
		sb.append("update SalesOrderDetail set closed=1,closeUserName=:closeUserName,updateTime=:updateTime where id =:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		query.setParameter("closeUserName", userName);
		query.setParameter("updateTime", new Date());
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 调用存储过程更新发货数据
	 * @param soNo 销售订单号
	 */
	public void updateDispatchERP(String soNo) throws Exception{
		if(StringUtil.isEmpty(soNo)) return;
		List<Object> parList = new ArrayList<Object>();
		parList.add(soNo);
		log.info("****************调用更新发货数据存储过程、销售订单号为："+soNo+"*******************************");
		this.executeProcedure("SyncOrder_updateCogobuyShipQty", parList, cogobuyDs);
	}
	
	/**
	 * 变更订单主表的合计数量和金额
	 */
	public void updateSOMainForChange(Integer id, Double totalQuantity, BigDecimal totalTaxSum, BigDecimal totalSum,
			String changeUserName, String changeVerifyName) throws Exception{
		// Only id is required; null totals or names are written to the row as null.
		if(id == null) return;
		StringBuffer sb = new StringBuffer();
		sb.append("update SalesOrder set totalQuantity=:totalQuantity,totalTaxSum=:totalTaxSum,totalSum=:totalSum,updateTime=:updateTime");
		sb.append(",changeUserName=:changeUserName,changeVerifyName=:changeVerifyName where id =:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("totalQuantity", totalQuantity);
		query.setParameter("totalTaxSum", totalTaxSum);
		query.setParameter("totalSum", totalSum);
		query.setParameter("updateTime", new Date());
		query.setParameter("changeUserName", changeUserName);
		query.setParameter("changeVerifyName", changeVerifyName);
		query.setParameter("id", id);
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 根据ID查询订单明细
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public SalesOrderDetail findDetailById(Integer id) throws Exception{
		if(id == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from SalesOrderDetail ca where ca.id = :id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		// The line is returned without initializing any lazy associations.
		SalesOrderDetail object = (SalesOrderDetail) query.uniqueResult();
		releaseSession(session);
		return object;
	}
	
	/**
	 * PM修改明细预计日期
	 * @param detailId
	 * @param date
	 * @throws Exception
	 */
	public void pmChangeDate(Integer detailId, Date date) throws Exception{
		// Either value missing makes this a no-op, so this method cannot clear the date.
		if(detailId == null || date == null) return;
		StringBuffer sb = new StringBuffer();
		sb.append("update SalesOrderDetail set pmExpectDate=:pmExpectDate where id =:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("pmExpectDate", date);
		query.setParameter("id", detailId);
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * PM修改订单业务属性，只保留较大的值
	 * @param soId
	 * @param soBA
	 * @throws Exception
	 */
	public void pmChangeOrderBA(Integer soId, String soBA) throws Exception{
		if(soId == null || StringUtil.isEmpty(soBA)) return;
		StringBuffer sb = new StringBuffer();
		// Native SQL on the table: the new value is kept only when it sorts after the current one
		// in string (collation) order, with null treated as ''. Current 'A' and new 'B' give 'B';
		// current 'C' and new 'B' keep 'C'.
		sb.append("update T_SalesOrder set businessAttribute=(case when :businessAttribute > isnull(businessAttribute,'') then :businessAttribute else businessAttribute end) where id =:id");
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("businessAttribute", soBA);
		query.setParameter("id", soId);
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 查询订单业务属性
	 * @param soId
	 * @return
	 * @throws Exception
	 */
	public String findOrderBA(Integer soId) throws Exception{
		if(soId == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select businessAttribute from SalesOrder where id =:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", soId);
		// Null either when the order does not exist or when its businessAttribute is null.
		String result = (String) query.uniqueResult();
		releaseSession(session);
		return result;
	}
	
	/**
	 * 写入微信订单通知数据
	 * @param salesOrder
	 * @param dateType
	 * @throws Exception
	 */
	public void insertDataToWX(SalesOrder salesOrder, String dateType) throws Exception{
		// Any missing field, or an empty type, skips the insert silently, so no notification row
		// is created.
		if(salesOrder == null || salesOrder.getId() == null || StringUtil.isEmpty(salesOrder.getPurchaseOrderNo())
				|| StringUtil.isEmpty(salesOrder.getCustomerFullName())
				|| StringUtil.isEmpty(salesOrder.getPersonEmail()) || StringUtil.isEmpty(salesOrder.getCurrencyName())
				|| StringUtil.isEmpty(dateType)) return;
		StringBuffer sb = new StringBuffer();
		sb.append("insert into wx_SONotification(dataType,salesOrderId,cSoCode,customer,cexchName,dataTime,emailTo,isSend,addTime)");
		// isSend starts at 0, and both timestamps come from the database clock through getDate(),
		// not from the application server.
		sb.append(" values(:dataType,:salesOrderId,:cSoCode,:customer,:cexchName,getDate(),:emailTo,0,getDate())");
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("dataType", dateType);
		query.setParameter("salesOrderId", salesOrder.getId());
		// The cSoCode column receives the purchase order number, not a sales order number.
		query.setParameter("cSoCode", salesOrder.getPurchaseOrderNo());
		query.setParameter("customer", salesOrder.getCustomerFullName());
		query.setParameter("cexchName", salesOrder.getCurrencyName());
		query.setParameter("emailTo", salesOrder.getPersonEmail());
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 统计订单中非强制审批产品线或满足策略价格的明细数量
	 * @param orderId
	 * @return
	 * @throws Exception
	 */
	public Integer findSalesOrderTacticsForNC(Integer orderId) throws Exception{
		if(orderId == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Counts joined detail rows, not rules: for an order with three lines where two qualify,
		// the result is 2.
		sb.append("select count(*) from T_SalesOrder m left join T_SalesOrderDetail d on d.salesOrderId=m.id");
		// A line qualifies when its product line has an active ('IA') rule with ForceC 'N', or
		// when a tactics row for the order's licence code and currency and the line's part number
		// has a price at or below the line's unit price.
		sb.append(" where ( EXISTS (select 1 from T_SalesOrderPlRule sopr where sopr.activests='IA' and sopr.ForceC = 'N' and sopr.pdline =d.productLineName)");
		sb.append(" or EXISTS (select 1 from T_SalesOrderTactics t where t.licensecode = m.licensecode and t.currencyCode = m.currencyCode and t.pn = d.inventoryCode and t.price <= d.unitPrice))");
		sb.append(" and m.id =:orderId");
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("orderId", orderId);
		// The cast to Integer relies on the SQL Server count(*) type; an order without lines joins
		// one null line that fails both EXISTS tests and gives 0.
		Integer count = (Integer) query.uniqueResult();
		releaseSession(session);
		return count;
	}
	
	/**
	 * 统计订单中涉及的强制审批产品线数量
	 * @param orderId
	 * @return
	 * @throws Exception
	 */
	public Integer findSalesOrderTacticsForYC(Integer orderId) throws Exception{
		if(orderId == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Counts rules, not lines: an active ForceC 'Y' rule counts once however many of the
		// order's lines use its product line.
		sb.append("select count(*) from T_SalesOrderPlRule sopr where sopr.activests='IA' and sopr.ForceC = 'Y'");
		sb.append(" and exists(select 1 from T_SalesOrderDetail d where d.productLineName = sopr.pdline and d.salesOrderId =:orderId)");
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("orderId", orderId);
		Integer count = (Integer) query.uniqueResult();
		releaseSession(session);
		return count;
	}
	
	/**
	 * 统计订单中毛利率低于产品线最低毛利率的规则数量
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public Integer findSalesOrderMargin(Integer id) throws Exception{
		if(id == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Counts active rules with needGm 'Y' for which at least one line of the order has a
		// margin below that rule's minMargin; lines with a null margin never match the comparison.
		sb.append("select count(*) from T_SalesOrderPlMargin as m where m.activests='IA' and m.needGm = 'Y' and");
		sb.append(" EXISTS (select 1 from T_SalesOrderDetail where productLineName = m.pdline and margin < m.minMargin and salesOrderId =:id)");
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("id", id);
		Integer count = (Integer) query.uniqueResult();
		releaseSession(session);
		return count;
	}
	
	/**
	 * 调用存储过程检查采购订单号在ERP中是否存在
	 * @param ledger
	 * @param poNo
	 * @return
	 * @throws Exception
	 */
	public Long checkPoInERP(String ledger, String poNo) throws Exception{
		List<Object> parList = new ArrayList<Object>();
		parList.add(ledger);
		parList.add(poNo);
		// Ledger and then PO number are passed in this order, to match the procedure's parameters;
		// neither is checked for null.
		return this.procedureCountData("SyncOrder_checkSOCode", parList, cogobuyDs);
	}
	
	
	//vip客户
	/**
	 * 根据licensecode查询vip客户的订单数量
	 * @param salesOrder
	 * @return
	 */
	public Long findOrderVipCount(SalesOrder salesOrder){
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The details join only serves the inventory-code filter, and counting distinct order ids
		// keeps an order with several matching lines at one.
		sb.append("select count(distinct t.id) from SalesOrder t left join t.orderDetails td")
				.append(" where t.isDelete =:isDelete " )
				.append(" and t.licensecode =:licensecode " )
		 		.append(" and t.isErp = 1");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// salesOrder must be non-null; a null licence code compares with "= null", which matches
		// no row, so the count is 0.
		map.put("licensecode", salesOrder.getLicensecode());
		converQuerySQLVIP( sb,  salesOrder,  map);
		return queryCount(sb, map);
	}
	public List<SalesOrder> findOrderVipList(SalesOrder salesOrder, int pageNo, int pageSize){
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// distinct removes the duplicate order rows that the fetch join produces, one for each
		// detail line.
		sb.append("select distinct t from SalesOrder t left join fetch t.orderDetails td")
			.append(" where t.isDelete =:isDelete " )
			.append(" and t.licensecode =:licensecode " )
			.append(" and t.isErp = 1");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("licensecode", salesOrder.getLicensecode());
		// Both VIP queries name the joined details td, which is what lets converQuerySQLVIP filter
		// on td.inventoryCode.
		converQuerySQLVIP( sb,  salesOrder,  map);
		sb.append(" order by t.createTime desc");
		return (List<SalesOrder>) queryList(sb, map, pageNo, pageSize);
	}
	private void converQuerySQLVIP(StringBuffer sb, SalesOrder salesOrder, HashMap<String, Object> map)
	{
		if(salesOrder.getStartDate() != null)
		{
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", salesOrder.getStartDate());
		}	
		if(salesOrder.getEndDate() != null)
		{
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(salesOrder.getEndDate(),1));
		}
		if(!StringUtil.isEmpty(salesOrder.getPurchaseOrderNo()))
		{
			sb.append(" and t.purchaseOrderNo like :purchaseOrderNo ");
			sb.append(" escape '@'");
			map.put("purchaseOrderNo", "%"+replaceString(salesOrder.getPurchaseOrderNo().trim())+"%");
		}
		if(!StringUtil.isEmpty(salesOrder.getInventoryCode()))
		{
			// In the list query td is fetch-joined, so this condition also limits which lines are
			// loaded into each order's orderDetails, not just which orders are returned.
			sb.append(" and td.inventoryCode like :inventoryCode ");
			sb.append(" escape '@'");
			map.put("inventoryCode", "%"+replaceString(salesOrder.getInventoryCode().trim())+"%");
		}
	}
	public SalesOrder findOrderVip(SalesOrder salesOrder){
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Unlike the VIP lists, this query has no isErp condition and excludes orders with status
		// D.
		sb.append(" from SalesOrder t left join fetch t.orderDetails td")
				.append(" where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))")
				.append(" and t.licensecode =:licensecode " );
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		map.put("licensecode", salesOrder.getLicensecode());
		// Without an id, more than one matching order for the licence code makes uniqueResult
		// throw; with the id it returns that order, or null if the licence code does not match.
		if(salesOrder.getId() != null) {
			sb.append(" and t.id = :id");
			map.put("id", salesOrder.getId());
		}
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		SalesOrder order = (SalesOrder) query.uniqueResult();
		releaseSession(session);
		return order;
	}
	
	/**
	 * 调用cogobuy数据库中的存储过程计算订单详情的毛利率
	 * @param id 销售订单ID
	 */
	public void updateOrderDetailsGross(Integer id) throws Exception{
		if(id == null) return;
		List<Object> parList = new ArrayList<Object>();
		parList.add(id);
		log.info("****************调用计算订单详情的毛利率存储过程、销售订单ID为："+id+"*******************************");
		// Runs on cogobuyDs with the order id as the only argument.
		this.executeProcedure("calculateOrderDetailsGross", parList, cogobuyDs);
	}
	//vip客户 end
	
	
	/**
	 * 根据客户、物料和事业部获取费用
	 */
	public SalesOrderCostprice findcost(String customerCode,String inventoryCode,String ledger) {
		// All three keys are required; any missing one returns null without querying.
		if(StringUtil.isEmpty(customerCode)||StringUtil.isEmpty(ledger)||StringUtil.isEmpty(inventoryCode)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Only entries whose validDate is still ahead of the database clock count; sorting by id
		// descending makes the first entry the one with the highest id.
		sb.append("select t from SalesOrderCostprice t where t.ledger=:ledger and t.customerCode=:customerCode and t.inventoryCode=:inventoryCode and t.validDate > getDate() order by id desc ");
		map.put("ledger", ledger);
		map.put("customerCode", customerCode);
		map.put("inventoryCode", inventoryCode);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Every valid row is loaded, and only the first is returned.
		List<SalesOrderCostprice> list = query.list();
		releaseSession(session);
		if(list==null || list.isEmpty()){
			return null;
		}
		return list.get(0);
		
	}
	
	/**
	 * 修改销售订单提交费用和毛利率
	 * @param detailId 
	 */
	public void updateCostAndMargin(Integer detailId, Double cost, BigDecimal margin) throws Exception{
		if(detailId == null || cost == null || margin == null) return;
		StringBuffer sb = new StringBuffer();
		sb.append("update SalesOrderDetail set pmSubmitCost=:cost,margin=:margin where id =:id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("cost", cost);
		// The margin is stored as a double, so BigDecimal digits beyond double precision are lost.
		query.setParameter("margin", margin.doubleValue());
		query.setParameter("id", detailId);
		query.executeUpdate();
		releaseSession(session);		
	}
	
	/**
	 * 调用数据库函数将单价转换为新币种的价格
	 * 
	 */
	public Double convertUnitPrice(String oldCurrency, BigDecimal unitPrice, String newCurrency) throws Exception{
			if(unitPrice == null){
				return null;
			}
			StringBuffer sb = new StringBuffer();
			List<Object> vList = new ArrayList<Object>();
			// The single result column is aliased price so getSQLDataByDs can map it onto
			// SalesOrderTactics.price; the placeholders take the old currency, the amount and the
			// new currency in that order.
			sb.append("select Convert(float,B2BMASTER.dbo.Fn_CurrencyConversion6(null,?,?,?,GETDATE())) as price");
			vList.add(oldCurrency);
			vList.add(unitPrice);
			vList.add(newCurrency);
			// Runs on edpDs, unlike the other conversion queries, which use cogobuyDs.
			List<SalesOrderTactics> list = (List) this.getSQLDataByDs(sb.toString(), vList, SalesOrderTactics.class, edpDs);
			if(list == null || list.isEmpty()){
				return null;
			}
			
			return list.get(0).getPrice();
	}
	
	/**
	 * 根据customerCode和pn到策略表中查找price(转换为currencyCode币种)
	 */
	public SalesOrderTactics findSalesOrderTactics(String customerCode,String pn,String currencyCode)throws Exception{
		if(StringUtil.isEmpty(pn)||StringUtil.isEmpty(customerCode)||StringUtil.isEmpty(currencyCode)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// The price is converted from each row's own currency into currencyCode before sorting, so
		// rows in different currencies compare in one unit.
		sb.append("select customerCode,currencyCode,pn,CONVERT(float,dbo.Fn_CurrencyTranslate6(currencyCode,price,?,GETDATE()))as price ,licensecode");
		sb.append(" ,customerFullName,createDate from T_SalesOrderTactics where pn=? AND customerCode=? ORDER BY price");
		// Positional order must match the placeholders: target currency, then part number, then
		// customer code.
		vList.add(currencyCode);
		vList.add(pn);
		vList.add(customerCode);
		List<SalesOrderTactics> list = (List) this.getSQLDataByDs(sb.toString(), vList, SalesOrderTactics.class, cogobuyDs);
		if(list==null||list.isEmpty()){
			// No matching tactics gives an empty SalesOrderTactics rather than null, while missing
			// arguments give null, so callers must handle both.
			return new SalesOrderTactics();
		}
		// Rows are sorted ascending by the converted price, so this is the lowest price for the
		// customer and part number.
		return list.get(0);
	}
	
	/***
	 * 根据PN到策略表中查找最低的price(过滤掉某些客户)
	 */
	public List<SalesOrderTactics> findsalesOrderTacticsByPN(String pn,String currencyCode)throws Exception{
		if(StringUtil.isEmpty(pn)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Grouping by customerCode yields one row per customer holding that customer's lowest
		// converted price; the other columns are taken with MAX only so they can appear beside the
		// group.
		sb.append("select a.customerCode,MAX(a.currencyCode)as currencyCode,MAX(a.pn) as pn,MIN(CONVERT(float,dbo.Fn_CurrencyTranslate6(a.currencyCode,price,?,GETDATE()))) as price ,MAX(licensecode) as licensecode");
		sb.append(",MAX(customerFullName) as customerFullName,MAX(createDate) as createDate");
		sb.append(" from T_SalesOrderTactics a where a.pn=?");
		//去掉不分配市场的客户(根据客户全称关联隐藏表)
		sb.append(" and not exists(select 1 from  OPENDATASOURCE('SQLOLEDB','Data Source=192.168.0.80;Initial Catalog=master;Persist Security Info=True;User ID=<db_user>;Password=<db_password>').edp.dbo.SHS_SHP_CusCodeList_Remove b");
		// Customers whose full name appears in the removal list on the external data source are
		// left out.
		sb.append(" where a.customerFullName=b.custname)");
		sb.append(" group by a.customerCode");
		// Only pn is checked; currencyCode is bound as given for the conversion.
		vList.add(currencyCode);
		vList.add(pn);
		
		List<SalesOrderTactics> list = (List) this.getSQLDataByDs(sb.toString(), vList, SalesOrderTactics.class, cogobuyDs);
		
		return list;
	}
	
	/**
     * 通过SalesOrderId查询销售订单detail(可以为空)
     * @param id
     * @return
     * @throws Exception
     */
	public List<SalesOrderDetail> findDetailListBySoId(Integer id)throws Exception{
		if(id==null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Returns an empty list when the order has no lines, and null only when the id is null.
		sb.append("select t from SalesOrderDetail t where t.salesOrderId=:salesOrderId ");
		
		map.put("salesOrderId", id);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<SalesOrderDetail> list = query.list();
		releaseSession(session);
		 
		return list;
	}
	
	
	/**
	 * 参数(price,USD,currencyCode)，转换后返回price
	 * @param price,currencyCode
	 * @return 
	 * @throws Exception
	 */
	public Double converCurrency(Double price,String currencyCode) throws Exception
	{
		if(price==null||StringUtil.isEmpty(currencyCode)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// The source currency is always USD; the price converts into currencyCode at the database
		// date.
		sb.append("select CONVERT(float,dbo.Fn_CurrencyTranslate6('USD',?,?,GETDATE()))as price");
		vList.add(price);
		vList.add(currencyCode);
		List<SalesOrderTactics> list = (List) this.getSQLDataByDs(sb.toString(), vList, SalesOrderTactics.class, cogobuyDs);
		if(list == null || list.isEmpty()){
			return null;
		}
		
		return list.get(0).getPrice();
	}
    
    /**
     * 根据采购订单号模糊查询前五条销售订单
     * @param purchaseOrderNo
     * @return
     * @throws Exception
     */
    public List<SalesOrder> selectTop5SaleOrder(String purchaseOrderNo) throws Exception
    {
    	StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// TOP without ORDER BY leaves it to the database which five rows come back, and only id
		// and purchaseOrderNo are filled on each SalesOrder.
		sb.append("select top 5 id,purchaseOrderNo from T_salesOrder ");
		
		// With an empty search term there is no WHERE clause, so any five orders are returned;
		// otherwise the term is used untrimmed as a contains match.
		if(!StringUtil.isEmpty(purchaseOrderNo))
		{
			sb.append(" where  purchaseOrderNo like ?");
			vList.add("%"+purchaseOrderNo+"%");
		}		
		
		List<SalesOrder> list =(List)this.getSQLDataByDs(sb.toString(), vList, SalesOrder.class, cogobuyDs);
		
		return list;
	
    }
    
    /**
     * 查询用户拥有毛利查看功能的角色记录数
     * @param userMail
     * @return
     * @throws Exception
     */
    public Integer isGrossProfit(String userMail) throws Exception{
    	StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append(" select t1.*,t2.nickName,t2.ErpUserName,t2.name,t2.userMail ");
		sb.append(" from T_ReUserRole t1 ");
		sb.append(" left join T_user t2 ");
		sb.append(" on t1.userId = t2.id ");
		sb.append(" left join T_ReRoleFunction t3 ");
		sb.append(" on t1.roleId = t3.roleId ");
		sb.append(" left join T_Function t4 ");
		sb.append(" on t3.functionId = t4.id ");
		// Only roles linked to the function with this URL match, so the result is the number of
		// user-role rows that grant it.
		sb.append(" where t4.url = '/approval/salesOrder_grossProfit' ");
		// With an empty mail address the count covers every user holding such a role, not just
		// one.
		if(!StringUtil.isEmpty(userMail)){
			sb.append(" and t2.userMail = ? ");
			vList.add(userMail);
		}
		List<Object> list = (List) this.getSQLDataByDs(sb.toString(), vList, SalesOrder.class, cogobuyDs);
		// The rows are only counted, so mapping them onto SalesOrder loses nothing that is read; a
		// value above 0 means the user has the function.
		return list.size();
    	
    }

    
}
