/*
 * Reads budget cost approval records for listing, counting, summing and reporting, filtered by the
 * search fields of a BudgetCostApproval. Entity queries are HQL run through the Hibernate session
 * from BaseDao with named parameters in a HashMap; sums, reports, the currency conversion and the
 * export procedure are native SQL run on cogobuyDs with positional parameters in a List. Both
 * paths share the filter builder converQuerySQL, which has one overload per parameter style and
 * must be called after the base WHERE clause and before any ORDER BY. Each list method has a
 * matching count method built on the same conditions.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ApprovalPrjBudgetAndCostList;
import com.braverel.approval.po.BudgetCostApproval;
import com.braverel.approval.vo.BudgetCostApprovalReportVo;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class BudgetCostApprovalDao extends BaseDao{
	/**
	 * Data source for the native SQL and stored procedure calls (getSQLResultByDs, getSQLDataByDs,
	 * getSQLCountByDs, getProcedureData); the HQL methods use the session instead.
	 */
	private BasicDataSource cogobuyDs;
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	
	
	/**
	 * 查询待办中记录总数
	 * @param budgetCostApproval
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findPendingCount(BudgetCostApproval budgetCostApproval,TUser user) throws Exception{
		
		HashMap<String,Object> map=new HashMap<String, Object>();
		StringBuffer sb=new StringBuffer();
		// count(distinct t.id) matches the "select distinct t" of findPendingList, so the count
		// equals that list's unpaged size even when a record has several matching process rows.
		sb.append("select count(distinct t.id) from BudgetCostApproval t where t.isDelete =:isDelete and t.status !=:status");
		
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_BudgetCostApproval' and cur.parentId = t.id");
        // Pending means the user is the approver on a process step flagged isCurrent='1'; past
        // steps are not matched here, unlike the ByUser methods.
        sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		
		//拼接查询条件
		converQuerySQL(sb, budgetCostApproval, map);
		
		//查询当前用户可处理的待办列表
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// A null status makes "t.status != 'D'" unknown in SQL, so null-status rows drop out here
		// just as the explicit null check in findPendingList removes them.
		map.put("status", "D");
		
		return this.queryCount(sb, map);
	}
	
	/**
	 * Runs the selectProjectBudgetList procedure on cogobuyDs; the six values are positional and
	 * must stay in this order: start date, end date, buId, departmentId, budgetNo, submitter name.
	 */
	public List<ApprovalPrjBudgetAndCostList> getExportBudgetList(BudgetCostApproval approval) throws Exception{
		
		List<Object> vList=new ArrayList<Object>();
		vList.add(DateUtil.getDate(approval.getStartDate(), 6));
		vList.add(DateUtil.getDate(approval.getEndDate(), 6));
		vList.add(approval.getBuId());
		vList.add(approval.getDepartmentId());					  
		vList.add(approval.getBudgetNo());
		// getSubmitPersonName() is trimmed and passed through replaceString before being sent, the
		// same treatment the LIKE filters give it.
		vList.add(this.replaceString(approval.getSubmitPersonName().trim()));
		
		List<ApprovalPrjBudgetAndCostList> lst = (List<ApprovalPrjBudgetAndCostList>)getProcedureData("selectProjectBudgetList", vList, ApprovalPrjBudgetAndCostList.class, this.cogobuyDs);
		return lst;
	}
	
	/**
	 * 查询当前用户的待办列表
	 * @param budgetCostApproval
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<BudgetCostApproval> findPendingList(BudgetCostApproval budgetCostApproval,TUser user,int pageNo,int pageSize) throws Exception{
		HashMap<String,Object> map=new HashMap<String, Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t from BudgetCostApproval t where t.isDelete =:isDelete and ((not t.status is null) and (t.status !=:status))");
		
		//查询当前用户可处理的名单
        sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_BudgetCostApproval' and cur.parentId = t.id");
        sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
				
		//拼接查询条件
		converQuerySQL(sb, budgetCostApproval, map);
		
		// ORDER BY is appended only after converQuerySQL, because the filters add "and ..."
		// clauses that must land inside the WHERE clause.
		sb.append(" order by t.submitDate desc");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		
		// Uses the inherited queryList, so unlike findAllList the currentStatuss collection is not
		// initialized by buildLazy.
		return this.queryList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 查询全部中记录总数（该方法主要是预算管理部门使用）
	 * @param budgetCostApproval
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllCount(BudgetCostApproval budgetCostApproval,TUser user) throws Exception{
		HashMap<String,Object> map=new HashMap<String, Object>();
		StringBuffer sb=new StringBuffer();
		// No user condition: every non-deleted record that passes the search filters is counted,
		// whatever its status, including null.
		sb.append("select count(distinct t.id) from BudgetCostApproval t where t.isDelete =:isDelete ");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
	
		//拼接查询条件
		converQuerySQL(sb, budgetCostApproval, map);
		return this.queryCount(sb, map);
	}
	
	/**
	 * 查询全部列表（该方法主要是预算管理部门使用）
	 * @param budgetCostApproval
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<BudgetCostApproval> findAllList(BudgetCostApproval budgetCostApproval,TUser user,int pageNo,int pageSize) throws Exception{
		HashMap<String,Object> map=new HashMap<String, Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t from BudgetCostApproval t where t.isDelete =:isDelete ");
			
		//拼接查询条件
		converQuerySQL(sb, budgetCostApproval, map);
		
		sb.append(" order by t.submitDate desc");
		
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		// queryCaList initializes each record's currentStatuss before the session is released.
		return this.queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 查询全部总金额（该方法主要是预算管理部门使用）
	 * @param budgetCostApproval
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public BigDecimal findAllCostSum(BudgetCostApproval budgetCostApproval,TUser user) throws Exception{
		List<Object> list=new ArrayList<Object>();
		StringBuffer sb=new StringBuffer();
		// isnull turns the SUM of an empty match into 0, so the caller gets zero rather than null
		// when nothing matches.
		sb.append("select isnull(sum(t.useSum),0) as result from T_BudgetCostApproval t where t.isDelete =? ");
		list.add(WebSiteDictionary.BYTE_NO);
		
		//拼接查询条件
		converQuerySQL(sb, budgetCostApproval, list);
		// The list overload of converQuerySQL appends its values after the isDelete value already
		// in the list, keeping them aligned with the "?" markers in text order.
		return (BigDecimal)super.getSQLResultByDs(sb.toString(), list,this.cogobuyDs);
	}
	
	/**
	 * 查询当前用户的全部总记录数
	 * @param budgetCostApproval
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllCountByUser(BudgetCostApproval budgetCostApproval,TUser user) throws Exception{
		HashMap<String,Object> map=new HashMap<String, Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("select count(distinct t.id) from BudgetCostApproval t where t.isDelete =:isDelete and not t.status is null ");
		
		//查询当前用户相关的预算记录（作为处理人或提交人）
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_BudgetCostApproval' and cur.parentId = t.id and cur.approvalUserId=:userId) ");
        // The EXISTS and the submitter test are wrapped in one pair of parentheses so the OR stays
        // inside the AND chain; any process step, current or past, counts here.
        sb.append(" or t.submitPerson = :submitPerson)");
        
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("userId", user.getId());
		map.put("submitPerson", user.getId());
		
		//拼接查询条件
		converQuerySQL(sb, budgetCostApproval, map);
		return this.queryCount(sb, map);
	}
	
	/**
	 * 查询当前用户的全部列表（用于当前用户可查询自己相关的申请列表）
	 * @param budgetCostApproval
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<BudgetCostApproval> findAllListByUser(BudgetCostApproval budgetCostApproval,TUser user,int pageNo,int pageSize) throws Exception{
		// A null user yields null, not an empty list; callers must check for it.
		if(user==null){
			return null;
		}
		HashMap<String,Object> map=new HashMap<String, Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t from BudgetCostApproval t where t.isDelete =:isDelete and not t.status is null ");
		
		//查询当前用户相关的预算记录
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_BudgetCostApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId) ");
        sb.append(" or t.submitPerson = :submitPerson)");
        
		map.put("userId", user.getId());
		map.put("submitPerson", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		//拼接查询条件
		converQuerySQL(sb, budgetCostApproval, map);
		
		sb.append(" order by t.submitDate desc");
		return this.queryCaList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * 查询当前用户的全部金额
	 * @param budgetCostApproval
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public BigDecimal findAllCostSumByUser(BudgetCostApproval budgetCostApproval,TUser user) throws Exception{
		if(user==null ){
			return null;
		}
		List<Object> list=new ArrayList<Object>();
		StringBuffer sb=new StringBuffer();
		// Native SQL uses table names, so the process table is T_ApprovalFlowProcess here, where
		// the HQL methods name the FlowApprovalProcess entity.
		sb.append("select isnull(sum(t.useSum),0) as result from T_BudgetCostApproval t where t.isDelete =? and not t.status is null ");
		
		//查询当前用户相关的预算记录（作为处理人）
		sb.append(" and (EXISTS (select 1 from T_ApprovalFlowProcess cur where cur.parent='T_BudgetCostApproval' and cur.parentId = t.id  and cur.approvalUserId=?)");
		sb.append(" or t.submitPerson = ?)");
		
		// Values go in the order of the "?" markers: isDelete, then the approver id, then the
		// submitter id; converQuerySQL is called afterwards because its markers follow these in
		// the text.
		list.add(WebSiteDictionary.BYTE_NO);
		list.add(user.getId());
		list.add(user.getId());
		
		//拼接查询条件
		converQuerySQL(sb, budgetCostApproval, list);
		System.out.println(sb.toString());
		return (BigDecimal)super.getSQLResultByDs(sb.toString(), list,this.cogobuyDs);
	}
	
	public List<BudgetCostApproval> findListByBudgetNo(String budgetNo) throws Exception{
		HashMap<String,Object> map=new HashMap<String, Object>();
		StringBuffer sb=new StringBuffer();
		// Returns every non-deleted, non-'D' record for one exact budgetNo that has at least one
		// process row, newest first, with no paging.
		sb.append("select distinct t from BudgetCostApproval t where t.budgetNo=:budgetNo and t.isDelete =:isDelete and not t.status=:status ");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_BudgetCostApproval' and cur.parentId = t.id)");
		sb.append(" order by t.submitDate desc");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("budgetNo", budgetNo);
		//去除草稿状态的
		map.put("status", "D");		
		Session session=this.getSession();
		Query query=session.createQuery(sb.toString());
		
		super.setQueryParaments(query, map);
		
		//记录数
		List<BudgetCostApproval> list=query.list();
		if(list!=null){
			for (BudgetCostApproval app : list) {
				// detailList is loaded while the session is still open, so callers can read it
				// after releaseSession.
				Hibernate.initialize(app.getDetailList());
			}
		}
		
		this.releaseSession(session);
		return list;
	}
	
	/**
	 * Appends one " and ..." clause per non-null or non-empty search field and puts the named
	 * value in the map; empty search fields add nothing, so an empty search leaves the base query
	 * unchanged.
	 */
	private void converQuerySQL(StringBuffer sb,BudgetCostApproval approval,HashMap<String,Object> map){
		if(approval.getStartDate()!=null){//提交时间
			sb.append(" and t.submitDate >= :startDate");
			map.put("startDate", approval.getStartDate());
		}
		if(approval.getEndDate()!=null){
			sb.append(" and t.submitDate < :endDate");
			// The end bound is CommonUtil.getDateByCon(endDate, 1) compared with "<", an exclusive
			// upper bound on submitDate.
			map.put("endDate", CommonUtil.getDateByCon(approval.getEndDate(), 1));
		}
		if(!StringUtil.isEmpty(approval.getBudgetNo())){//BudgetNo
			sb.append(" and t.budgetNo like :budgetNo  escape '@'");
			// The trimmed budgetNo goes through replaceString and is wrapped in % on both sides
			// for a substring match; the LIKE declares '@' as its escape character.
			map.put("budgetNo", "%"+this.replaceString(approval.getBudgetNo().trim())+"%");
		}
		if(approval.getBuId()!=null){//业务群组
			sb.append(" and t.buId =:buId");
			map.put("buId", approval.getBuId());
		}
		if(approval.getDepartmentId()!=null){//部门
			sb.append(" and t.departmentId =:departmentId");
			map.put("departmentId", approval.getDepartmentId());
		}
		if(!StringUtil.isEmpty(approval.getSubmitPersonName())){//提交人（英文名）
			sb.append(" and t.submitPersonName like :submitPersonName  escape '@'");
			map.put("submitPersonName", "%"+this.replaceString(approval.getSubmitPersonName().trim())+"%");
		}
		if(approval.getPayType()!=null){//付款类型
			sb.append(" and t.payType =:payType");
			map.put("payType",approval.getPayType());
		}
		if(approval.getUpdateTime()!=null){
			Calendar ca = Calendar.getInstance();
			ca.setTime(approval.getUpdateTime());
			ca.add(Calendar.MONTH, 1);
			Date bEndTime = ca.getTime();
			// A one-month window from updateTime, limited to status 'B'; Calendar.add keeps the
			// day of month, so an updateTime on the 1st covers exactly that month, and the 31st
			// plus one month is clamped to the last day of a shorter month.
			sb.append(" and t.updateTime >= :BSTime and t.updateTime < :BETime and t.status = 'B'");
			map.put("BSTime", approval.getUpdateTime());
			map.put("BETime", bEndTime);
		}
	}
	
	/**
	 * Same filters as the map overload but with "?" markers, for native SQL; values are appended
	 * in the order the clauses are added, so the clause order here fixes the parameter order.
	 */
	private void converQuerySQL(StringBuffer sb, BudgetCostApproval approval,
			List<Object> list) {
		// Dates are sent as "yyyy-MM-dd" strings, so the time of day is dropped, whereas the map
		// overload binds the Date values with their time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		if(approval.getStartDate()!=null){//提交时间
			sb.append(" and t.submitDate >= ?");
			String t= format.format(approval.getStartDate());
			System.out.println(t);
			list.add(t);
		}
		if(approval.getEndDate()!=null){
			sb.append(" and t.submitDate < ?");
			String t=format.format(CommonUtil.getDateByCon(approval.getEndDate(), 1));
			System.out.println(t);
			list.add(t);
		}
		if(!StringUtil.isEmpty(approval.getBudgetNo())){//BudgetNo
			sb.append(" and t.budgetNo like ?  escape '@'");
			list.add("%"+this.replaceString(approval.getBudgetNo().trim())+"%");
		}
		if(approval.getBuId()!=null){//业务群组
			sb.append(" and t.buId =?");
			list.add(approval.getBuId());
		}
		if(approval.getDepartmentId()!=null){//部门
			sb.append(" and t.departmentId =?");
			list.add(approval.getDepartmentId());
		}
		if(!StringUtil.isEmpty(approval.getSubmitPersonName())){//提交人（英文名）
			sb.append(" and t.submitPersonName like ?  escape '@'");
			list.add("%"+this.replaceString(approval.getSubmitPersonName().trim())+"%");
		}
		if(approval.getPayType()!=null){//付款类型
			sb.append(" and t.payType =?");
			list.add(approval.getPayType());
		}
		if(approval.getUpdateTime()!=null){
			Calendar ca = Calendar.getInstance();
			ca.setTime(approval.getUpdateTime());
			ca.add(Calendar.MONTH, 1);
			Date bEndTime = ca.getTime();
			sb.append(" and t.updateTime >= ? and t.updateTime < ? and t.status = 'B'");
			String t1= format.format(approval.getUpdateTime());
			list.add(t1);
			System.out.println(t1);
			String t2=format.format(bEndTime);
			list.add(t2);
			System.out.println(t2);
		}
	}
	
	/**
	 * 查询记录列表
	 * @param sb
	 * @param map
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private List<BudgetCostApproval> queryCaList(StringBuffer sb,HashMap<String,Object> map,int pageNo,int pageSize) throws Exception{
		Session session=this.getSession();
		Query query=session.createQuery(sb.toString());
		
		super.setQueryParaments(query, map);
		
		//记录数
		if(pageNo!=-1&&pageSize!=-1){
			// pageNo is 1-based: pageNo 3 with pageSize 20 skips 40 rows and returns rows 41 to
			// 60; passing -1 for either value returns all rows.
			query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);
		}
		List<BudgetCostApproval> list=query.list();
		buildLazy(list);
		
		this.releaseSession(session);
		return list;
	}
	
	//[start] lazy load dependence object
	private List<BudgetCostApproval> buildLazy(List<BudgetCostApproval> src) throws Exception{
		if(src==null || src.isEmpty()){
			return src;
		}
		for (BudgetCostApproval so : src) {
			// Initializes currentStatuss while the session is open so the returned records can use
			// it after releaseSession.
			Hibernate.initialize(so.getCurrentStatuss());
		}
		return src;
	}	
	//[end] lazy load dependence object
	
	public BudgetCostApproval findById(Integer id) throws Exception{
		if (id == null){
			return null;
		}
		
		StringBuffer sb=new StringBuffer();
		sb.append("select ba from BudgetCostApproval ba where ba.id = :id");
		
		Session session = this.getSession();
		Query query=session.createQuery(sb.toString());
		query.setParameter("id", id);
		BudgetCostApproval approval = (BudgetCostApproval)query.uniqueResult();
		if(approval!=null){
			// detailList, comments and attachments are all loaded before the session is released;
			// a missing id yields null.
			Hibernate.initialize(approval.getDetailList());
			Hibernate.initialize(approval.getComments());
			Hibernate.initialize(approval.getAttachments());
		}
		this.releaseSession(session);
		return approval;
	}
	
	public BigDecimal findUseSumByBudNo(String budgetNo) throws Exception{
		if(StringUtil.isEmpty(budgetNo)){
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		// Sums useRateSum, not useSum, over every non-deleted record of the budget whose status is
		// not 'D'; isnull gives 0 when none match.
		sb.append(" select isnull(sum(useRateSum),0) as result from T_BudgetCostApproval where budgetNo =? and isDelete=0 and status<>'D' ");
		
		vList.add(budgetNo);
		
		BigDecimal b = (BigDecimal)super.getSQLResultByDs(sb.toString(), vList,this.cogobuyDs);
		return b;
	}
	
	public BigDecimal converter(String currency,String targeCurrency,BigDecimal how) throws Exception{
		StringBuffer sb=new StringBuffer();
		List<Object> vList=new ArrayList<Object>();
		
		// Calls the database function Fn_CurrencyConversion with a null first argument and
		// getDate() as the last; the three "?" take currency, how and targeCurrency in that order.
		sb.append(" select [B2BMASTER].dbo.[Fn_CurrencyConversion](null,?,?,?,getDate()) as result ");
		
		vList.add(currency);
		vList.add(how);
		vList.add(targeCurrency);
		
		BigDecimal b =(BigDecimal)super.getSQLResultByDs(sb.toString(), vList, this.cogobuyDs);
		return b;
	}
	
	/**
	 * 查询报表记录总数
	 * @param search
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Integer findApprovalReportCount(BudgetCostApproval search, TUser user) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("SELECT count(*) as count ");
		// Uses the same tables, joins and current-step condition as findApprovalReportList so both
		// see the same set of records.
		sb.append("FROM T_BudgetCostApproval t, T_BudgetApproval ba, T_User u, T_ApprovalFlowProcess p ");
		sb.append("WHERE t.isDelete = ? ");
		sb.append("AND t.budgetNo = ba.budgetNo ");
		sb.append("AND ba.submitPerson = u.id ");
		sb.append("AND p.parent = 'T_BudgetCostApproval' AND p.isCurrent = 1 AND p.parentId = t.id ");
		// These EXISTS tests stand in for the list query's joins to the grouped ins and budgetDesc
		// tables, which drop records without cost details or budget details.
		sb.append("AND EXISTS (SELECT 1 FROM T_BudgetCostDetail d WHERE d.pid = t.id) ");
		sb.append("AND EXISTS (SELECT 1 FROM T_BudgetApprovalDetail bad WHERE bad.mainId = ba.id)");

		vList.add(WebSiteDictionary.BYTE_NO);

		converQuerySQL(sb, search, vList);

		return getSQLCountByDs(sb.toString(), vList, cogobuyDs);
	}
	
	/**
	 * 查询全部列表
	 * @param search
	 * @return
	 * @throws Exception
	 */
	public List<BudgetCostApprovalReportVo> findApprovalReportList(BudgetCostApproval search, TUser user) throws Exception {
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("SELECT t.submitDate AS 'budgetSubmitDate', ");
		sb.append("t.budgetNo AS 'budgetNo', ");
		sb.append("t.NAME AS 'projectName', ");
		sb.append("ba.description AS 'projectDescription', ");
		sb.append("ba.typeName AS 'projectTypeName', ");
		sb.append("ba.startDate AS 'projectStartDate', ");
		sb.append("ba.submitDate AS 'projectSubmitDate', ");
		sb.append("ba.approvalUserName AS 'projectApprovalUserName', ");
		sb.append("u.NAME AS 'projectSubmitPersonName', ");
		sb.append("ba.submitPersonName AS 'projectSubmitPersonEnName', ");
		sb.append("ba.buName AS 'projectBuName', ");
		sb.append("ba.departmentName AS 'projectDepartmentName', ");
		sb.append("ba.regionName AS 'projectRegionName', ");
		sb.append("ba.currencyName AS 'projectCurrencyName', ");
		sb.append("budgetDesc.description AS 'budgetDescription', ");
		sb.append("ba.budgetSum AS 'budgetSum', ");
		sb.append("t.bankaccount AS 'budgetBankAccount', ");
		sb.append("t.accountName AS 'budgetBankName', ");
		sb.append("t.submitPersonName AS 'budgetSubmitPersonName', ");
		sb.append("t.buName AS 'budgetBuName', ");
		sb.append("t.departmentName AS 'budgetDepartmentName', ");
		sb.append("t.regionName AS 'budgetRegionName', ");
		sb.append("t.currencyName AS 'budgetCurrencyName', ");
		sb.append("t.payType AS 'accountType', ");
		sb.append("ins.type AS 'budgetTypes', ");
		sb.append("ins.costName AS 'budgetCostTypes', ");
		sb.append("ins.memo AS 'memo', ");
		sb.append("t.useSum AS 'useSum', ");
		sb.append("t.status AS 'statusType', ");
		sb.append("p.notes AS 'status', ");
		sb.append("t.updateTime AS 'payMonth' ");
		sb.append("FROM T_BudgetCostApproval t, T_BudgetApproval ba, T_User u, ");
		// ins holds one row per pid (cost record), built by concatenating its T_BudgetCostDetail
		// rows with FOR XML path('').
		sb.append("( SELECT pid, memo = ( ");
		// memo is not wrapped in STUFF, so it keeps its leading separator: memos x and y give
		// "/x/y".
		sb.append("SELECT '/' + memo ");
		sb.append("FROM T_BudgetCostDetail ");
		sb.append("WHERE pid = a.pid ");
		sb.append("FOR XML path('')");
		// STUFF(..., 1, 1, '') removes the first separator: costNames A and B give ",A,B" and then
		// "A,B"; type also skips null and empty values.
		sb.append("), type = (STUFF((SELECT ',' + type FROM T_BudgetCostDetail ");
		sb.append("WHERE pid = a.pid AND type is not null AND type != '' ");
		sb.append("FOR XML path('')), 1, 1, '')), costName = (STUFF((SELECT ',' + costName ");
		sb.append("FROM T_BudgetCostDetail ");
		sb.append("WHERE pid = a.pid ");
		sb.append("FOR XML path('')), 1, 1, '')) ");
		sb.append("FROM T_BudgetCostDetail a ");
		sb.append("GROUP BY pid ) AS ins, ");
		// budgetDesc joins the descriptions of each budget's T_BudgetApprovalDetail rows with ';',
		// one row per mainId.
		sb.append("( SELECT mainId, description = (STUFF((SELECT ';' + description ");
		sb.append("FROM T_BudgetApprovalDetail ");
		sb.append("WHERE mainId = bad.mainId ");
		sb.append("FOR XML path('')), 1, 1, '')) ");
		sb.append("FROM T_BudgetApprovalDetail bad GROUP BY mainId ) AS budgetDesc, ");
		// Only the current process step is joined, so its notes appear as the status column; a
		// record with no current step is left out.
		sb.append("( SELECT parentId, notes FROM T_ApprovalFlowProcess ");
		sb.append("WHERE parent = 'T_BudgetCostApproval' AND isCurrent = 1 ) AS p ");
		sb.append("WHERE t.isDelete = ? ");
		sb.append("AND t.budgetNo = ba.budgetNo ");
		sb.append("AND t.id = ins.pid ");
		sb.append("AND ba.submitPerson = u.id ");
		sb.append("AND p.parentId = t.id ");
		sb.append("AND budgetDesc.mainId = ba.id");
		
		vList.add(WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, search, vList);
		// ORDER BY comes after the filters, which must remain part of the WHERE clause.
		sb.append(" ORDER BY t.submitDate DESC");
		
		List<BudgetCostApprovalReportVo> list = (List<BudgetCostApprovalReportVo>)super.getSQLDataByDs(sb.toString(), vList, BudgetCostApprovalReportVo.class, cogobuyDs);
		
		return list;
	}
}
