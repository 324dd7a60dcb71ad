/*
 * Reads and updates freight forwarder records (TForwarderInfo) for an approval workflow. Each
 * count method has a list partner that builds the same HQL filter. converQuerySQL then appends
 * optional date and submitter-name filters, so a count matches the rows its list pages through.
 * The list side adds ordering and paging through queryLazyList or BaseDao.queryList.
 * Pending-approval queries use an EXISTS subquery on FlowApprovalProcess, tied to the current user
 * except in the Admin variants, while submitted and draft queries split on whether status is null.
 * Stored procedures run against edpDs and one native lookup against cogobuyDs, both injected
 * through setters.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.TForwarderInfo;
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

/**
 * 货代信息审批dao
 * 
 */
public class CAForwarderApprovalDao extends BaseDao {

	/**
	 * Data source for the stored-procedure calls in searchForwarderByName and updateForwarderByID;
	 * it must be set through setEdpDs before either is called.
	 */
	private BasicDataSource edpDs;
	
	/**
	 * Data source used only by findForwarderInfoByLedgerAndCusCode for its native SQL on the
	 * b2bmaster tables.
	 */
	private BasicDataSource cogobuyDs;
	

	/**
	 * Runs stored procedure getCustomerForwarderList on edpDs with the deliver unit as its single
	 * parameter and maps the returned rows into TForwarderInfo objects; forwarderInfo must not be
	 * null.
	 */
	public List<TForwarderInfo> searchForwarderByName(TForwarderInfo forwarderInfo) throws Exception{
		List<Object> vList = new ArrayList<Object>();
		vList.add(forwarderInfo.getDeliverUnit());
		@SuppressWarnings("unchecked")
		List<TForwarderInfo> list = (List<TForwarderInfo>)getProcedureData("getCustomerForwarderList", vList, TForwarderInfo.class,edpDs);
		return list;
	}

	/**
	 * 获取当前用户需要审批的货代信息数量
	 * 
	 * @param forwarderInfo
	 * @param user
	 * @return
	 */
	public Long findAllOpeningCount(TForwarderInfo forwarderInfo, TUser user) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb=new StringBuffer();
		// Only non-deleted rows whose status equals the literal "N" are counted; count(distinct
		// t.id) keeps the number in line with the distinct entities returned by
		// findAllOpeningList.
		sb.append("select count(distinct t.id) from TForwarderInfo t where t.isDelete =:isDelete and t.status =:status ");

		// EXISTS tests for a matching process row without joining it, so a forwarder with several
		// current steps for the same user is still counted once.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ForwarderInfo' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId and cur.flag =:flag)");
		map.put("isDelete",WebSiteDictionary.BYTE_NO);
		map.put("status","N");
		map.put("userId",user.getId());
		map.put("flag", "N");
		// Optional filters are appended after the fixed clauses, so they combine with AND.
		converQuerySQL(sb,forwarderInfo,map);

		return queryCount(sb, map);
	}

	/**
	 * Same where clause as findAllOpeningCount plus ordering; pageNo is 1-based, and passing -1
	 * for both pageNo and pageSize returns every match.
	 */
	public List<TForwarderInfo> findAllOpeningList(TForwarderInfo forwarderInfo, TUser user, int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t from TForwarderInfo t where t.isDelete =:isDelete and t.status =:status ");

		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ForwarderInfo' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId and cur.flag =:flag)");
		map.put("isDelete",WebSiteDictionary.BYTE_NO);
		map.put("status","N");
		map.put("userId",user.getId());
		map.put("flag", "N");
		converQuerySQL(sb,forwarderInfo,map);
		// Ordering must come after converQuerySQL, because the filters append "and" clauses that
		// would be invalid after an order by.
		sb.append(" order by t.createTime desc");
		return queryLazyList(sb, map, pageNo, pageSize);
	}
	

	
	/**
	 * Unlike findAllOpeningCount, the subquery has no approvalUserId condition, so every pending
	 * record with a current process row is counted, whoever its approver is.
	 */
	public Long findAllOpeningCountAdmin(TForwarderInfo forwarderInfo, TUser user) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb=new StringBuffer();
		sb.append(" select count(distinct t.id) from TForwarderInfo t where t.isDelete =:isDelete and t.status =:status ");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ForwarderInfo' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.flag =:flag)");
		map.put("isDelete",WebSiteDictionary.BYTE_NO);
		map.put("status","N");
		map.put("flag", "N");
		converQuerySQL(sb,forwarderInfo,map);		
		return queryCount(sb, map);
	}

	/**
	 * List partner of findAllOpeningCountAdmin with the same conditions, newest first.
	 */
	public List<TForwarderInfo> findAllOpeningListAdmin(TForwarderInfo forwarderInfo, TUser user, int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t from TForwarderInfo t where t.isDelete =:isDelete and t.status =:status ");
		
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ForwarderInfo' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.flag =:flag)");
		map.put("isDelete",WebSiteDictionary.BYTE_NO);
		map.put("status","N");
		map.put("flag", "N");
		converQuerySQL(sb,forwarderInfo,map);
		sb.append(" order by t.createTime desc");
		return queryLazyList(sb, map, pageNo, pageSize);
	}
	
	
	/**
	 * 当前用户已提交的单据
	 * @param forwarderInfo
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllCount(TForwarderInfo forwarderInfo, TUser user) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb=new StringBuffer();
		// A non-null status marks records that have left the draft state; the submitter must be
		// the given user.
		sb.append("select count(distinct t.id) from TForwarderInfo t where t.isDelete =:isDelete and t.status is not null and t.submitPerson =:userId ");
		map.put("isDelete",WebSiteDictionary.BYTE_NO);
		map.put("userId",user.getId());
		converQuerySQL(sb,forwarderInfo,map);

		return queryCount(sb, map);
	}
	
	public List<TForwarderInfo> findAllList(TForwarderInfo forwarderInfo, TUser user, int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t from TForwarderInfo t where t.isDelete =:isDelete and t.status is not null and t.submitPerson =:userId ");
		map.put("isDelete",WebSiteDictionary.BYTE_NO);
		map.put("userId",user.getId());
		converQuerySQL(sb,forwarderInfo,map);
		sb.append(" order by t.createTime desc");
		return queryLazyList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 
	 * 全部已提交单据
	 */
	
	public Long findAllCountAdmin(TForwarderInfo forwarderInfo, TUser user) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb=new StringBuffer();
		// Same as findAllCount but without the submitter condition, so records from every
		// submitter are counted.
		sb.append("select count(distinct t.id) from TForwarderInfo t where t.isDelete =:isDelete and t.status is not null ");
		map.put("isDelete",WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,forwarderInfo,map);
		return queryCount(sb, map);
	}
	
	public List<TForwarderInfo> findAllListAdmin(TForwarderInfo forwarderInfo, TUser user, int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t from TForwarderInfo t where t.isDelete =:isDelete and t.status is not null ");
		map.put("isDelete",WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,forwarderInfo,map);
		sb.append(" order by t.createTime desc");
		return queryLazyList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 草稿
	 * @param forwarderInfo
	 * @param user
	 * @return
	 * @throws Exception
	 */

	public Long findDraftCount(TForwarderInfo forwarderInfo, TUser user) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb=new StringBuffer();
		// Drafts are the given user's non-deleted rows that have no status yet.
		sb.append("select count(distinct t.id) from TForwarderInfo t where t.isDelete =:isDelete and t.status is null and t.submitPerson =:userId ");
		map.put("isDelete",WebSiteDictionary.BYTE_NO);
		map.put("userId",user.getId());
		converQuerySQL(sb,forwarderInfo,map);

		return queryCount(sb, map);
	}
	
	public List<TForwarderInfo> findDraftList(TForwarderInfo forwarderInfo, TUser user, int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t from TForwarderInfo t where t.isDelete =:isDelete and t.status is null and t.submitPerson =:userId ");
		map.put("isDelete",WebSiteDictionary.BYTE_NO);
		map.put("userId",user.getId());
		converQuerySQL(sb,forwarderInfo,map);
		sb.append(" order by t.createTime desc");
		// Uses BaseDao.queryList instead of queryLazyList, so currentStatuss is not initialized on
		// these results.
		return queryList(sb, map, pageNo, pageSize);
	}

	

	/**
	 * 根据id获取一个货代信息对象
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public TForwarderInfo getForwarderInfoById(Integer id) throws Exception {
		// A null id returns null before any session is opened.
		if(id==null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select ba from TForwarderInfo ba where ba.id = :id");
		Session session = super.getSession();
		try {
			Query query = session.createQuery(sb.toString());
			query.setParameter("id", id);
			TForwarderInfo forwarderInfo = (TForwarderInfo) query.uniqueResult();
			if (forwarderInfo != null) {
				// The comment and attachment collections are loaded while the session is still
				// open, since the session is released in finally before the caller uses the
				// object.
				Hibernate.initialize(forwarderInfo.getComments());
				Hibernate.initialize(forwarderInfo.getAttachments());
			}
			return forwarderInfo;
		} finally {
			super.releaseSession(session);
		}
	}

	/**
	 * 删除一个货代信息
	 * 
	 * @param id
	 * @throws Exception
	 */
	public void delForwarderInfoById(Integer id) throws Exception {
		// The row is kept and only its isDelete column changes; an id that matches nothing updates
		// no rows and raises no error.
		String sql = "update TForwarderInfo t set isDelete='1' where t.id=:id";
		Session session = super.getSession();
		try {
			Query query = session.createQuery(sql);
			query.setParameter("id", id);
			query.executeUpdate();
		} finally {
			super.releaseSession(session);
		}
	}

	public void updateForwarderByID(int ID,String flag,TUser user) throws Exception {
		// A missing user fails fast with IllegalArgumentException before the procedure runs.
		if(user==null){
			throw new IllegalArgumentException("未登录，无法操作");
		}
		// Parameters are positional, so the order id, user id, flag must match what
		// updateCustomerForwarderInfoById expects.
		List<Object> vList = new ArrayList<Object>();
		vList.add(ID);
		vList.add(user.getId());
		vList.add(flag);
		executeProcedure("updateCustomerForwarderInfoById", vList,edpDs);
			
	}

	public List<TForwarderInfo> findForwarderInfoByLedgerAndCusCode(String u8ledger, String customerCode)
			throws Exception {
		StringBuilder sb = new StringBuilder();
		// Column aliases such as customerCode, deliverUnit and deliverEnAdd rename the source
		// columns to the names used when rows are mapped into TForwarderInfo.
		sb.append(" select t1.id,t1.u8ledger,t1.cCusCode as customerCode,t1.cDeliverUnit as deliverUnit,t1.cDeliverAdd as deliverAdd,t1.cEnglishAdd as deliverEnAdd,t2.cContactName as contactName,t2.cOfficePhone as officePhone ");
		sb.append(" from b2bmaster.dbo.CusDeliverAdd t1 ");
		// The left join keeps addresses that have no matching contact; for those rows contactName
		// and officePhone come back null.
		sb.append(" left join B2BMASTER.dbo.Crm_Contact t2 ");
		sb.append(" on t1.u8ledger = t2.u8ledger and t1.cCusCode = t2.cCusCode and t1.cLinkPerson = t2.cContactCode ");
		sb.append(" where t1.u8ledger = ? and t1.cCusCode = ? ");
		// Bound in order to the two ? placeholders: ledger first, then customer code.
		List<Object> params = new ArrayList<Object>();
		params.add(u8ledger);
		params.add(customerCode);
		@SuppressWarnings("unchecked")
		List<TForwarderInfo> sqlDataByDs = (List<TForwarderInfo>) this.getSQLDataByDs(sb.toString(), params, TForwarderInfo.class, cogobuyDs);
		return sqlDataByDs;
	}
	
	/**
	 * Shared by the pending and submitted list queries. It binds the map through
	 * setQueryParaments, applies paging, and loads each result's currentStatuss collection before
	 * the session is released in finally.
	 */
	private List<TForwarderInfo> queryLazyList(StringBuffer sb, HashMap<String, Object> map, int pageNo, int pageSize)throws Exception {
		Session session = super.getSession();
		try {
			Query query = session.createQuery(sb.toString());
			setQueryParaments(query, map);
			if(pageNo!=-1&&pageSize!=-1){
				// Offset for 1-based pages: pageNo 3 with pageSize 20 skips 40 rows and returns at
				// most 20.
				query.setFirstResult(pageSize*(pageNo-1));
				query.setMaxResults(pageSize);
			}
			List<TForwarderInfo> list = query.list();
			// A null or empty result skips initialization and is returned as is.
			if(list!=null&&list.size()>0){
				for(TForwarderInfo app:list){
					Hibernate.initialize(app.getCurrentStatuss());
				}
			}
			return list;
		} finally {
			super.releaseSession(session);
		}
	}
	
	/**
	 * Appends optional AND clauses to sb and their values to map, which must stay in step: each
	 * named parameter written into sb is also put into map. forwarderInfo must not be null.
	 */
	private void converQuerySQL(StringBuffer sb, TForwarderInfo forwarderInfo, HashMap<String, Object> map) {
		if(forwarderInfo.getStartDate()!=null){
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", forwarderInfo.getStartDate());
		}
		if(forwarderInfo.getEndDate()!=null){
			sb.append(" and t.createTime < :endDate");
			// The end bound is exclusive and uses the date CommonUtil.getDateByCon derives from
			// the end date with argument 1, not the raw end date.
			map.put("endDate", CommonUtil.getDateByCon(forwarderInfo.getEndDate(),1));
		}
		if(!StringUtil.isEmpty(forwarderInfo.getSubmitPersonName())){
			// The trimmed name passes through replaceString and is wrapped in % wildcards for a
			// substring match, with '@' declared as the LIKE escape character; for example " abc "
			// becomes "%abc%" when replaceString leaves it unchanged.
			sb.append(" and t.submitPersonName like :submitPersonName  escape '@'");
			map.put("submitPersonName", new StringBuilder("%").append(replaceString(forwarderInfo.getSubmitPersonName().trim())).append("%").toString());
		}
	}

	public BasicDataSource getEdpDs() {
		return edpDs;
	}

	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}

	public BasicDataSource getCogobuyDs() {
		return cogobuyDs;
	}

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

}
