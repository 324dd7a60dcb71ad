/*
 * Reads and updates NewPaymentApproval records, using Hibernate for the inbox, search and lookup
 * queries and two injected DBCP data sources for stored procedures and native SQL. The pending,
 * search and per-user history views each pair a count method with a list method built on the same
 * where clause. converQuerySQL appends the optional filters in step with the parameter map.
 * queryNpaList pages the search and history lists and loads currentStatuss before releasing the
 * session. findPlpList runs a capped SQL listing of status 'B' payments with their product lines.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.NewPaymentApproval;
import com.braverel.approval.po.NewPaymentApprovalInventory;
import com.braverel.approval.po.NewPaymentApprovalPayRecord;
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

public class NewPaymentApprovalDao extends BaseDao{
    
	/**
	 * Data source used only by changePaymentInventory; it stays null until setEdpDs is called.
	 */
	private BasicDataSource edpDs;
	/**
	 * Data source for findRecordCodeList and findPlpList; it must be set through its setter before
	 * either runs.
	 */
	private BasicDataSource cogobuyDs;

	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	
	/**
	 * Calls the RdrecordForNewPayment procedure with ledger, startDate, endDate, vendorCode and
	 * inventoryClass in that list order, none checked for null. Result rows map to
	 * NewPaymentApprovalPayRecord, and the empty list built first is replaced by what
	 * getProcedureData returns.
	 */
	public List<NewPaymentApprovalPayRecord> findRecordCodeList(String ledger,String startDate,String endDate,String vendorCode,String inventoryClass) throws Exception{
		List<NewPaymentApprovalPayRecord> list = new ArrayList<NewPaymentApprovalPayRecord>();
		List<Object> parList = new ArrayList<Object>();
		parList.add(ledger);
		parList.add(startDate);
		parList.add(endDate);
		parList.add(vendorCode);
		parList.add(inventoryClass);
		list = (List)this.getProcedureData("RdrecordForNewPayment", parList, NewPaymentApprovalPayRecord.class, this.cogobuyDs);
		return list;
	}
	/**
	 * 通过paymentId删除对象
	 * @param <T>
	 * @param delObj
	 * @param paymentId
	 * @throws Exception
	 */
	public <T> void deleteByPaymentId(Class<T> delObj,Integer paymentId) throws Exception{
		// A null class or id makes this a no-op.
		if (delObj == null || paymentId == null){
			return;
		}
		StringBuffer sb = new StringBuffer();
		// The entity name is the fully qualified class name, so NewPaymentApprovalInventory.class
		// gives "delete com.braverel.approval.po.NewPaymentApprovalInventory where paymentId
		// =:paymentId". The class must be a mapped entity with a paymentId property.
		sb.append("delete ").append(delObj.getName()).append(" where paymentId =:paymentId");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("paymentId", paymentId);
		// A bulk HQL delete goes straight to the database, so entities already loaded in a session
		// are not removed from it.
		query.executeUpdate();
		this.releaseSession(session);
	}
	
	/**
	 * Runs the named stored procedure on edpDs with paymentId as its only argument.
	 */
	public void changePaymentInventory(Integer paymentId) throws Exception{
		List<Object> parList = new ArrayList<Object>();
		parList.add(paymentId);
		this.executeProcedure("B2bMaster.dbo.E_AddPaymentInventoryDataV2", parList, this.edpDs);
	}
	
	/**
	 * Counts records whose current FlowApprovalProcess step is assigned to the user, with status
	 * null or other than "D"; a null user gives 0.
	 */
	public Long findPendingCount(TUser user) throws Exception{
		if (user == null){
			return 0l;
		}
		HashMap<String,Object> map = new HashMap<String,Object>();
		
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from NewPaymentApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_NewPaymentApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return this.queryCount(sb,map);
	}
	public List<NewPaymentApproval> findPendingList(TUser user,int pageNo,int pageSize) throws Exception{
		if (user == null){
			return null;
		}		
		HashMap<String,Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from NewPaymentApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_NewPaymentApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");		
		// Unlike the other lists, pending items sort by dateForecast, with id breaking ties so
		// pages stay stable when forecasts are equal.
		sb.append(" order by t.dateForecast,t.id");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return  this.queryList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * Counts all non-deleted records matching the filters with no user restriction, to pair with
	 * findSupList.
	 */
	public Long findSupCount(NewPaymentApproval npa) throws Exception {		
		HashMap<String,Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from NewPaymentApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		this.converQuerySQL(sb, npa, map);
		return this.queryCount(sb,map);
		
	}
	public List<NewPaymentApproval> findSupList(NewPaymentApproval npa,int pageNo,int pageSize) throws Exception{
	
		StringBuffer sb = new StringBuffer();	
		HashMap<String,Object> map = new HashMap<String,Object>();
		sb.append("select distinct t from NewPaymentApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		this.converQuerySQL(sb, npa, map);
		sb.append(" order by t.createTime desc");
		return this.queryNpaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * Includes any record with a FlowApprovalProcess row for the user, current or past.
	 */
	public Long findAllCount(NewPaymentApproval npa,TUser user) throws Exception{
		if (user == null){
			return 0l;
		}
		HashMap<String,Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from NewPaymentApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_NewPaymentApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);		
		this.converQuerySQL(sb, npa, map);
		return this.queryCount(sb,map);
	}
	public List<NewPaymentApproval> findAllList(NewPaymentApproval npa,TUser user,int pageNo,int pageSize) throws Exception{
		if (user == null){
			return null;
		}		
		HashMap<String,Object> map = new HashMap<String,Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from NewPaymentApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_NewPaymentApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);	
		this.converQuerySQL(sb, npa, map);
		sb.append(" order by t.createTime desc");
		return this.queryNpaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * Appends one condition and named parameter per filled field; a null search object adds
	 * nothing.
	 */
	private void converQuerySQL(StringBuffer sb,NewPaymentApproval npa,HashMap<String,Object> map){
		if (npa == null){
			return;
		}
		if (npa.getStartDate()!=null){
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", npa.getStartDate());
		}
		if (npa.getEndDate()!=null){
			sb.append(" and t.createTime < :endDate"); //加个一天
			map.put("endDate", CommonUtil.getDateByCon(npa.getEndDate(), 1));
		}	
		if (!StringUtil.isEmpty(npa.getVendorName())){
			sb.append(" and t.vendorName like :vendorName  escape '@'");
			map.put("vendorName", "%"+this.replaceString(npa.getVendorName().trim())+"%");			
		}	
		if (npa.getBussinessUnitId()!=null){
			// Business unit is an exact match, unlike the like-based text filters.
			sb.append(" and t.bussinessUnitId = :buId");
			map.put("buId", npa.getBussinessUnitId());			
		}
		if (!StringUtil.isEmpty(npa.getInventoryClass())){
			// The product-line filter sits in an EXISTS subquery, so a record matches when any of
			// its product lines matches, and several matching lines do not duplicate it.
			sb.append(" and EXISTS (select 1 from NewPaymentApprovalProductLine npapl where npapl.productLine like :inventoryClass escape '@' and npapl.paymentId = t.id)");
			map.put("inventoryClass", "%"+this.replaceString(npa.getInventoryClass().trim())+"%");
		}
		if (npa.getPaidTime()!=null){			
			// Limits to status "B" and a paidTime between getZeroDayByDate of the given date and
			// of the date shifted by one day; between is inclusive at both ends.
			sb.append(" and t.paidTime between :startTime and :endTime and t.status= :flag");
			map.put("startTime",CommonUtil.getZeroDayByDate((npa.getPaidTime())));
			map.put("endTime", CommonUtil.getZeroDayByDate(CommonUtil.getDateByCon(npa.getPaidTime(),1)));	
			map.put("flag", "B");
		}
		
	}
	
	/**
	 * 1-based paging: pageNo 2 with pageSize 50 skips 50 rows, and -1 for either argument disables
	 * paging. buildLazy must run before releaseSession.
	 */
	private List<NewPaymentApproval> queryNpaList(StringBuffer sb,HashMap<String,Object> map,int pageNo,int pageSize) throws Exception{
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if (pageNo != -1 && pageSize != -1){
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<NewPaymentApproval> list = query.list();
		buildLazy(list);		
		this.releaseSession(session);
		return list;		
	}
	
	/**
	 * Loads each record's currentStatuss while the session is open; a null or empty list is
	 * returned as is.
	 */
	private List<NewPaymentApproval> buildLazy(List<NewPaymentApproval> src) throws  Exception{
		if (src == null || src.isEmpty()){
			return src;
		}
		for (NewPaymentApproval npa : src){
			Hibernate.initialize(npa.getCurrentStatuss());
		}
		return src;
	}
	
	/**
	 * Loads only the record itself, without the comments and attachments that findById fetches.
	 */
	public NewPaymentApproval findSingleById(Integer id) throws Exception{
		if (id == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from NewPaymentApproval ca");
		sb.append(" where ca.id = :id");
		Session session = this.getSession();		
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		NewPaymentApproval object = (NewPaymentApproval)query.uniqueResult();	
		this.releaseSession(session);	
		return object;
	}
	
	/**
	 * Fetches comments and attachments in the same query, so they can be read after the session is
	 * released.
	 */
	public NewPaymentApproval findById(Integer id) throws Exception{
		if (id == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from NewPaymentApproval ca");	
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = this.getSession();		
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		NewPaymentApproval object = (NewPaymentApproval)query.uniqueResult();	
		this.releaseSession(session);	
		return object;
	}
	
	public NewPaymentApprovalInventory findInventoryById(Integer id) throws Exception{
		if (id == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ca from NewPaymentApprovalInventory ca");	
		sb.append(" where ca.id = :id");
		Session session = this.getSession();		
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		NewPaymentApprovalInventory object = (NewPaymentApprovalInventory)query.uniqueResult();
		this.releaseSession(session);
		return object;
	}
	
	public List<NewPaymentApproval> findPlpList(NewPaymentApproval approval) throws Exception{
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Native SQL against the tables, with top 500 capping the rows returned.
		sb.append("select top 500 p.seriesNum,p.vendorName,p.sumprice,p.currency,p.paidTime,p.ledger,p.payCompanyName,p.bussinessUnit,p.createUserName,pl.productLine as inventoryClass");
		sb.append(" from T_NewPaymentApproval p");
		// Left join keeps payments that have no product line, and a payment with several lines
		// appears once per line.
		sb.append(" left join T_NewPaymentApprovalProductLine pl on pl.paymentId = p.id");
		sb.append(" where p.isDelete = 0 and p.seriesNum is not null and p.status = 'B' ");
		if (approval != null){
			if (approval.getStartDate() != null ){
				// Dates are formatted into the SQL text with getDateString; the end bound is the
				// end date shifted by one day under strict less-than.
				sb.append(" and  p.paidTime >= '").append(CommonUtil.getDateString(approval.getStartDate())).append("'");
			}
			if (approval.getEndDate() != null ){
				sb.append(" and p.paidTime < '").append(CommonUtil.getDateString(CommonUtil.getDateByCon(approval.getEndDate(),1))).append("'");
			}	
			// the search values are passed as query parameters
			if (!StringUtil.isEmpty(approval.getVendorName())){
				// Each ? is bound from vList by position, so every append here must add its value
				// to vList in the same order.
				sb.append(" and p.vendorName like ?");
				vList.add("%" + approval.getVendorName().trim() + "%");
			}			
			if (!StringUtil.isEmpty(approval.getInventoryClass())){
				sb.append(" and pl.productLine like ?");
				vList.add("%" + approval.getInventoryClass().trim() + "%");
			}	
			if (!StringUtil.isEmpty(approval.getLedger())){
				sb.append(" and p.ledger like ?");
				vList.add("%" + approval.getLedger().trim() + "%");
			}	
		}
		sb.append(" order by p.seriesNum,p.vendorName,p.paidTime");
		// Rows map to NewPaymentApproval, with the product line in the column aliased
		// inventoryClass.
		List<NewPaymentApproval> list = (List)this.getSQLDataByDs(sb.toString(), vList, NewPaymentApproval.class, this.cogobuyDs);
		return list;		
	}

}
