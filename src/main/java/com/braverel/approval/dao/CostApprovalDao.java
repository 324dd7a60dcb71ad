/*
 * Reads and writes cost approval records. HQL queries come in count/list pairs per view, and each
 * pair builds the same WHERE text so a count matches the pages its list returns. Native SQL
 * updates an approval's debt and appends repayment rows to the borrow ledger, and other native SQL
 * sums converted amounts per month for statistics. Stored procedures run through the two injected
 * data sources rather than the Hibernate session. Each Hibernate method takes a session from
 * getSession, forces any lazy collections the caller will need, and only then hands the session
 * back with releaseSession.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.Cost;
import com.braverel.approval.po.CostApproval;
import com.braverel.approval.po.CostApprovalCopy;
import com.braverel.approval.po.DepartmentCostType;
import com.braverel.approval.po.PMDispatchSumMonth;
import com.braverel.approval.po.SalesDispatchSumMonth;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class CostApprovalDao  extends BaseDao{
	/**
	 * Used only for the CRM import procedure; set by the container through setCogobuyDs before
	 * importCRM is called.
	 */
	private BasicDataSource cogobuyDs;
	/**
	 * Used only for the two dispatch-summary procedures; must be set through setEdpDs before
	 * findSaleDis or findPMDis run.
	 */
	private BasicDataSource edpDs;
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}
	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}
	/**
	 * Does nothing, without error, when either argument is missing; otherwise the procedure
	 * receives the id first and the user name second, matching its parameter order.
	 */
	public void importCRM(Integer id,String createUserName) throws Exception{
		if(!StringUtil.isEmpty(createUserName) && id != null){
			List<Object> parList = new ArrayList<Object>();
			parList.add(id);
			parList.add(createUserName);
			executeProcedure("insertCostDailyCRM",parList, this.cogobuyDs);
		}
	}
	
	/**
	 * A null debt skips the update entirely, while a null deduct only leaves the deduct column
	 * untouched, so the SET clause has one or two columns.
	 */
	public void updateCostApprovalDebt(Integer id,BigDecimal debt,BigDecimal deduct)throws Exception{
		if(id==null || debt ==null){
			return;
		}
		StringBuffer sb=new StringBuffer();
		sb.append("update T_CostApproval set debt =:debt");
		// The optional column and its parameter binding are both decided by the same null test, so
		// the SQL never names a parameter that is left unbound.
		if(deduct !=null){
			sb.append(",deduct=:deduct"); 
		}
		sb.append(" where id =:id");
		
		Session session=this.getSession();
		Query query =session.createSQLQuery(sb.toString());
		query.setParameter("id", id);
		query.setParameter("debt", debt);
		if(deduct !=null){
			query.setParameter("deduct", deduct);
		}
		
		query.executeUpdate();
		this.releaseSession(session);
	}
	
	/**
	 * Skips a null or zero deduct. BigDecimal.equals also compares scale, so a deduct of 0.00 is
	 * not equal to ZERO and still inserts a row.
	 */
	public void insertBorrowMoney(Integer id,BigDecimal deduct)throws Exception{
		if(id ==null || deduct==null || BigDecimal.ZERO.equals(deduct)){
			return;
		}
		StringBuffer sb=new StringBuffer();
		sb.append("insert into T_BorrowMoney(userId,userName,date,buId,buName,deptId,deptName,borrow,repayment,balance,remark,isDelete,createDate,createUser)");
		// Copies the user, business unit and department from the approval and records the deduct
		// as a repayment with zero borrowed. The balance is the user's non-deleted borrow total
		// minus their repayment total, computed before this row exists, so the deduct is
		// subtracted explicitly: borrows 1000, repayments 300 and deduct 200 give a balance of
		// 500.
		sb.append("select c.createUserId,c.createUserName,GETDATE(),c.buId,c.buName,c.departmentId,c.departmentName,0,:deduct,");
		// ISNULL guards null columns inside the sums, but if the user has no non-deleted ledger
		// rows SUM returns NULL, and the balance column becomes NULL as well.
		sb.append("(select convert(decimal(18,2),SUM(ISNULL(b.borrow,0)))-convert(decimal(18,2),SUM(ISNULL(b.repayment,0))) - convert(decimal(18,2),:deduct)");
		sb.append("from T_BorrowMoney b where b.userId =c.createUserId and b.isDelete =0),'报销还款',0,GETDATE(),'cogobuy' from T_CostApproval c where c.id =:id");
		
		Session session=this.getSession();
		Query query =session.createSQLQuery(sb.toString());
		query.setParameter("id", id);
		query.setParameter("deduct", deduct);
		query.executeUpdate();
		this.releaseSession(session);
	}

	/**
	 * Counts approvals whose current flow step is assigned to the given user. The costApproval
	 * filter is not applied here, and this must stay in step with findPendingList.
	 */
	public Long findPendingCount(CostApproval costApproval, TUser user) throws Exception {
		HashMap<String,Object> map=new HashMap<String,Object>();
		StringBuffer sb=new StringBuffer();
		
		// The explicit null test is needed because status != 'D' is unknown for a NULL status in
		// SQL, which would drop rows that have no status yet.
		sb.append("select count(distinct t.id) from CostApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CostApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status","D");
		return queryCount(sb, map);
	}
	
	/**
	 * Same filter as findPendingCount, newest first. Paging and result conversion come from the
	 * inherited queryList rather than queryCostList, so currentStatuss is not initialized for
	 * these rows.
	 */
	public List<CostApproval> findPendingList(CostApproval costApproval, TUser user, int pageNo, int pageSize) throws Exception {
		HashMap<String,Object> map=new HashMap<String,Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("select distinct t from CostApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CostApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status","D");
		return queryList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * Counts every non-deleted approval that matches the search filters, with no restriction by
	 * approver.
	 */
	public Long findSupCount(CostApproval costApproval,TUser user) throws Exception{
		HashMap<String,Object> map=new HashMap<String,Object>();
		StringBuffer sb=new StringBuffer();
		
		sb.append("select count(distinct t.id) from CostApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, costApproval, map);
		return queryCount(sb, map);
	}
	
	/**
	 * Uses queryCostList so each row's currentStatuss collection is loaded before the session is
	 * released.
	 */
	public List<CostApproval> findSupList(CostApproval costApproval,TUser user, int pageNo, int pageSize)throws Exception{
		StringBuffer sb=new StringBuffer();
		HashMap<String,Object> map=new HashMap<String,Object>();
		sb.append("select distinct t from CostApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, costApproval, map);
		sb.append(" order by t.createTime desc");
		return queryCostList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * Unlike the pending view, the EXISTS has no isCurrent test, so it counts approvals where the
	 * user holds any step, past or current.
	 */
	public Long findAllCount(CostApproval costApproval, TUser user) throws Exception {
		HashMap<String,Object> map=new HashMap<String,Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("select count(distinct t.id) from CostApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CostApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb,costApproval,map);
		return queryCount(sb, map);
	}
	
	public List<CostApproval> findAllList(CostApproval costApproval, TUser user, int pageNo, int pageSize) throws Exception {
		HashMap<String,Object> map=new HashMap<String,Object>();
		StringBuffer sb=new StringBuffer();
		// The parameters are put into the map after converQuerySQL has run. Order does not matter,
		// because only the map's contents are bound in queryCostList.
		sb.append("select distinct t from CostApproval t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CostApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		converQuerySQL(sb,costApproval,map);
		sb.append(" order by t.createTime desc");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		return queryCostList(sb, map, pageNo, pageSize);
	}
	
	/**
	 * A pageNo or pageSize of -1 turns paging off and returns every row. Otherwise the offset is
	 * pageSize times (pageNo - 1), so page 3 of size 20 starts at row 40, which makes pageNo
	 * 1-based.
	 */
	private List<CostApproval> queryCostList(StringBuffer sb, HashMap<String, Object> map,int pageNo, int pageSize) throws Exception {
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}

		List<CostApproval> list = query.list();
		// Runs while the session is still open, so the lazy collections can load before
		// releaseSession.
		this.buildLazy(list);
		this.releaseSession(session);
		return list;
	}
	

	/**
	 * Forces the currentStatuss collection of each approval so callers can read it after the
	 * session is handed back. Returns the input list as is, including null or empty.
	 */
	private  List<CostApproval> buildLazy(List<CostApproval> src) throws Exception{
		if(src == null ||src.isEmpty()){
			return src;
		}
		for(CostApproval cost:src){
			Hibernate.initialize(cost.getCurrentStatuss());
		}
		return src;
	}
	
	/**
	 * Appends one AND clause and one map entry for each filter field that is set, so the bound
	 * parameters always match the placeholders in the text.
	 */
	private void converQuerySQL(StringBuffer sb,CostApproval costApproval,HashMap<String,Object> map){
		if (costApproval.getStartDate() != null) {
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", costApproval.getStartDate());
		}
		if (costApproval.getEndDate() != null) {
			// The upper bound is strict and uses the value CommonUtil.getDateByCon derives from
			// the end date with argument 1, not the end date itself.
			sb.append(" and t.createTime < :endDate");
			map.put("endDate",CommonUtil.getDateByCon(costApproval.getEndDate(), 1));
		}
		if(costApproval.getCostBuId()!=null){
			sb.append(" and t.costBuId = :costBuId");
			map.put("costBuId", costApproval.getCostBuId());
		}
		if(costApproval.getCostDepartmentId()!=null){
			sb.append(" and t.costDepartmentId = :costDepartmentId");
			map.put("costDepartmentId", costApproval.getCostDepartmentId());
		}
		if (!StringUtil.isEmpty(costApproval.getCategory())) {
			sb.append(" and t.category= :category");
			map.put("category", costApproval.getCategory());
		}
		if(!StringUtil.isEmpty(costApproval.getSerialNo())){
			// The LIKE clause declares '@' as its escape character, and the pattern is matched
			// under that escape after replaceString. The trimmed value is wrapped in % on both
			// sides, so it matches anywhere in the field.
			sb.append(" and t.serialNo like :serialNo  escape '@'");
			map.put("serialNo","%"+this.replaceString(costApproval.getSerialNo().trim())+"%");
		}
		if(!StringUtil.isEmpty(costApproval.getCreateUserName())){
			sb.append(" and t.createUserName like :createUserName  escape '@'");
			map.put("createUserName","%"+this.replaceString(costApproval.getCreateUserName().trim())+"%");
		}
		// Filters on the approval status of the current flow step, not on the approval's own
		// status column.
		if(!StringUtil.isEmpty(costApproval.getStatusCode())){
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CostApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode",costApproval.getStatusCode().trim());
		}
	}
	
	/**
	 * Returns null when any input is missing or roles is empty. An empty IN list would otherwise
	 * be invalid SQL.
	 */
	public BigDecimal findTravelMax(Integer buId,List<Integer> roles,Integer travelPlaceId){
		if(roles==null || roles.size()<1 ||(buId==null) || (travelPlaceId==null)){
			return null;
		}
		StringBuffer sb=new StringBuffer();
		HashMap<String,Object> map=new HashMap<String,Object>();
		
		// The constant 1<>2 is always true, so every following condition can start with " and".
		sb.append("select l.max from TravelCostLimit l where 1<>2");
		sb.append(" and l.buId = :buId");
		sb.append(" and l.travelPlaceId = :travelPlaceId");
		sb.append(" and l.roleId in (:roles)");
		
		map.put("buId", buId);
		map.put("travelPlaceId", travelPlaceId);
		map.put("roles", roles);
		Session session=this.getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<BigDecimal> travelMaxList=query.list();
		this.releaseSession(session);
		if(travelMaxList ==null || travelMaxList.size()<=0){
			return null;
		}
		// When several roles match, this is the first row in whatever order the database returns,
		// because the query has no ORDER BY.
		return travelMaxList.get(0);
	}
	
	/**
	 * 详情
	 * @param id
	 * @return
	 */
	public CostApproval findById(Integer id)throws Exception{
		if(id==null){
			return null;
		}
		StringBuffer sb=new StringBuffer();
		sb.append("select ca from CostApproval ca where ca.id = :id");
		Session session =this.getSession();
		Query query=session.createQuery(sb.toString());
		query.setParameter("id", id);
		CostApproval object=(CostApproval) query.uniqueResult();
		// All ten child collections and sets are loaded before the session is released, so a
		// detail view can walk them afterwards.
		if( object !=null ){
			Hibernate.initialize(object.getTravelCollectList());
			Hibernate.initialize(object.getTravelDetailList());
			Hibernate.initialize(object.getDailyDetailList());
			Hibernate.initialize(object.getDailyCollectList());
			Hibernate.initialize(object.getDailyTrafficList());
			Hibernate.initialize(object.getDeptCollectList());
			Hibernate.initialize(object.getDeptDetailList());
			Hibernate.initialize(object.getDailyCrmSet());
			Hibernate.initialize(object.getComments());
			Hibernate.initialize(object.getAttachments());
		}
		this.releaseSession(session);
		return object;
	}
	
	/**
	 * 获取所有费用类型
	 * @return
	 */
	public List<DepartmentCostType> findAllDeptCostType() throws Exception{
		StringBuffer sb=new StringBuffer();
		sb.append("from DepartmentCostType dct ");
		Session session =this.getSession();
		Query query=session.createQuery(sb.toString());
		List<DepartmentCostType> object=query.list();
		this.releaseSession(session);
		return object;
	}
	/**
	 * The pageNo and pageSize arguments play no part in the count.
	 */
	public Long findBackupCount(TUser user,int pageNo,int pageSize){
		HashMap<String, Object> map=new HashMap<String,Object>();
		StringBuffer sb=new StringBuffer();
		sb.append("select count(*) from CostApprovalCopy a where a.createUserId=:createUserId and a.isDelete =:isDelete ");
		
		map.put("createUserId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		return queryCount(sb, map);
	}
	public List<CostApprovalCopy> findBackupList(TUser user, int pageNo,int pageSize){
		HashMap<String, Object> map=new HashMap<String,Object>();
		StringBuffer sb=new StringBuffer();
		// Only the caller's own non-deleted copies are listed, newest first.
		sb.append("from CostApprovalCopy a where a.createUserId =:createUserId and a.isDelete =:isDelete order by a.createTime desc");
		map.put("createUserId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		return queryList(sb, map, pageNo, pageSize);
	}
	public CostApprovalCopy findCostApprovalCopyById(Integer id){
		if(id==null){
			return null;
		}
		StringBuffer sb=new StringBuffer();
		// A copy that exists but has a different isDelete value is returned as null, just like a
		// missing id.
		sb.append("from CostApprovalCopy a where a.id =:id and a.isDelete =:isDelete");
		Session session =this.getSession();
		Query query=session.createQuery(sb.toString());
		query.setParameter("id", id);
		query.setParameter("isDelete", WebSiteDictionary.BYTE_NO);
		CostApprovalCopy copy=(CostApprovalCopy) query.uniqueResult();
		this.releaseSession(session);
		
		return copy;
	}
	
	// 获取人民币报销金额
	public ArrayList<Cost> findCostListForStatistics(Date startDate, Date endDate, Integer createUserId, String type){
		// Returns null only when startDate or createUserId is missing. Any other call returns a
		// list, which may be empty.
		if (startDate == null || createUserId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// The converted amount is the total times the currency rate, rounded to two places: 100 at
		// a rate of 6.8765 gives 687.65. decimal(10,2) holds at most eight integer digits.
		sb.append("select cost.id as costId,flow.flag as status,cast(ROUND(cost.totalSum*currency.rate, 2) as decimal(10,2)) as RMBSum");
		sb.append(" from T_CostApproval cost");
		sb.append(" left join T_Currency currency on cost.currencyId=currency.id");
		sb.append(" left join T_ApprovalFlowProcess  flow on cost.id = flow.parentId");
		sb.append(" where cost.category=:type and cost.isDelete=0 and ((cost.status is null) or (cost.status !=:status)) and cost.createUserId =:createUserId");
		sb.append(" and cost.createTime>= :startDate and cost.createTime< :endDate");
		// Because these flow columns are tested in WHERE, the LEFT JOIN acts as an inner join.
		// Approvals without a current flow row are left out, and each approval yields one row per
		// current flow row it has.
		sb.append(" and flow.parent='T_CostApproval' and flow.isCurrent='1'");

		Session session =this.getSession();
		// addScalar fixes each column's Java type, so the casts below to Integer, String and
		// BigDecimal rely on these declarations.
		SQLQuery query = session.createSQLQuery(sb.toString())
				.addScalar("costId", Hibernate.INTEGER)
				.addScalar("status", Hibernate.STRING)
				.addScalar("RMBSum", Hibernate.BIG_DECIMAL);
		query.setParameter("status", "D");
		query.setParameter("createUserId", createUserId);
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		query.setParameter("type", type);
		List<Object[]> objectsList = query.list();
		this.releaseSession(session);
		
		ArrayList<Cost> costs = new ArrayList<Cost>();
		if (null != objectsList && objectsList.size() > 0) {
			for (int i=0;i<objectsList.size();i++) {
				Object[] objects = objectsList.get(i);
				if (null != objects) {
					Cost cost = new Cost();
					// Each column is copied only when it is non-null, so the Cost bean keeps its
					// defaults for missing values.
					if (null != objects[0]) {
						cost.setCostId((Integer) objects[0]);
					}
					if (null != objects[1] && "" !=(String) objects[1]) {
						cost.setStatus((String) objects[1]);
					}
					if (null != objects[2]) {
						cost.setRMBSum((BigDecimal) objects[2]);
					}
					costs.add(cost);
				}
			}
			return costs;
		}else{
			return costs;
		}
	}
	
	// 获取历史每月日常费用明细金额
	public HashMap<String,BigDecimal> findCostDailyDetail(String startMonth, String endMonth, Integer createUserId, String type){
		// Returns null when a required argument is missing; otherwise returns a map keyed by month
		// that has no entries for months without matching rows.
		if (startMonth == null || endMonth == null || createUserId == null ) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// CONVERT style 112 gives yyyymmdd, and nvarchar(6) keeps only the yyyymm part. Because
		// that text is fixed-width, comparing and grouping it as strings orders the months
		// correctly. The rate comes from the approval row itself, not from T_Currency.
		sb.append("select CONVERT(nvarchar(6),d.date,112) as yearmonth, SUM(cast(ROUND(d.sum*c.rate, 2) as decimal(10,2))) as RMBSum");
		sb.append(" from T_CostApproval c ");
		sb.append(" left join T_CostDailyDetail d on c.id = d.costApprovalId");
		sb.append(" where c.createUserId =:createUserId and c.isDelete=0  and ((c.status is null) or (c.status !=:status))");
		sb.append(" and c.category = 'daily' ");
		// A given type selects that one daily cost code. Without a type, the three listed codes
		// are excluded and every other code is summed.
		if (type != null) {
			sb.append(" and d.dailyCostCode =:type ");
		}else{
			sb.append(" and d.dailyCostCode <>'enter' and d.dailyCostCode <>'communication' and d.dailyCostCode <>'gift' ");
		}
		// Both month bounds are inclusive and must be given in the same yyyymm text form.
		sb.append(" and CONVERT(nvarchar(6),d.date,112) >= :startMonth and CONVERT(nvarchar(6),d.date,112)<= :endMonth ");
		sb.append(" group by CONVERT(nvarchar(6),d.date,112) ");

		Session session =this.getSession();
		SQLQuery query = session.createSQLQuery(sb.toString())
				.addScalar("yearmonth", Hibernate.STRING)
				.addScalar("RMBSum", Hibernate.BIG_DECIMAL);
		query.setParameter("status", "D");
		query.setParameter("createUserId", createUserId);
		query.setParameter("startMonth", startMonth);
		query.setParameter("endMonth", endMonth);
		// The type is bound only when its placeholder was appended, mirroring the branch above.
		if (type != null) {
			query.setParameter("type", type);
		}
		List<Object[]> objectsList = query.list();
		this.releaseSession(session);
		
		HashMap<String,BigDecimal> historys = new HashMap<String,BigDecimal>();
		if (null != objectsList && objectsList.size() > 0) {
			for (int i=0;i<objectsList.size();i++) {
				Object[] objects = objectsList.get(i);
				// Rows with a null month or null sum are skipped, so a month key is present only
				// when it has a sum.
				if (null != objects && null!= objects[1] && null != objects[0] && "" !=(String) objects[0]) {
					historys.put((String) objects[0], (BigDecimal) objects[1]);
				}
			}
			return historys;
		}else{
			return historys;
		}
	}
	
	// 获取历史每月交通费
	public HashMap<String,BigDecimal> findCostDailyTravel(String startMonth, String endMonth, Integer createUserId){
		if (startMonth == null || endMonth == null || createUserId == null ) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		// Same yyyymm grouping and rate conversion as findCostDailyDetail, but over the daily
		// traffic rows and with no cost-code filter.
		sb.append("select CONVERT(nvarchar(6),t.date,112) as yearmonth,SUM(cast(ROUND(t.sum*c.rate, 2) as decimal(10,2))) as RMBSum");
		sb.append(" from T_CostApproval c ");
		sb.append(" left join T_CostDailyTraffic t on c.id=t.costApprovalId");
		sb.append(" where c.createUserId =:createUserId and c.isDelete=0  and ((c.status is null) or (c.status !=:status))");
		sb.append(" and c.category = 'daily'  ");
		sb.append(" and CONVERT(nvarchar(6),t.date,112) >= :startMonth and CONVERT(nvarchar(6),t.date,112)<=:endMonth ");
		sb.append(" group by CONVERT(nvarchar(6),t.date,112) ");
		
		Session session =this.getSession();
		SQLQuery query = session.createSQLQuery(sb.toString())
				.addScalar("yearmonth", Hibernate.STRING)
				.addScalar("RMBSum", Hibernate.BIG_DECIMAL);
		query.setParameter("status", "D");
		query.setParameter("createUserId", createUserId);
		query.setParameter("startMonth", startMonth);
		query.setParameter("endMonth", endMonth);
		List<Object[]> objectsList = query.list();
		this.releaseSession(session);

		HashMap<String,BigDecimal> historys = new HashMap<String,BigDecimal>();
		if (null != objectsList && objectsList.size() > 0) {
			for (int i=0;i<objectsList.size();i++) {
				Object[] objects = objectsList.get(i);
				if (null != objects && null!= objects[1] && null != objects[0] && "" !=(String) objects[0]) {
					historys.put((String) objects[0], (BigDecimal) objects[1]);
				}
			}
			return historys;
		}else{
			return historys;
		}
	}
	
	// 获取历史每月差旅费
	public HashMap<String,BigDecimal> findCostTravelDetail(String startMonth, String endMonth, Integer createUserId, String type){
		if (startMonth == null || endMonth == null || createUserId == null ) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append("select CONVERT(nvarchar(6),d.date,112) as yearmonth,SUM(cast(ROUND(d.sum*c.rate, 2) as decimal(10,2))) as RMBSum");
		sb.append(" from T_CostApproval c ");
		sb.append(" left join T_CostTravelDetail d on c.id=d.costApprovalId");
		sb.append(" where c.createUserId =:createUserId and c.isDelete=0  and ((c.status is null) or (c.status !=:status))");
		// The type is compared with = and is not checked for null, so a null type matches no rows
		// and the map comes back empty.
		sb.append(" and c.category = 'travel' and d.travelCostTypeName=:type ");
		sb.append(" and CONVERT(nvarchar(6),d.date,112) >= :startMonth and CONVERT(nvarchar(6),d.date,112)<= :endMonth ");
		sb.append(" group by CONVERT(nvarchar(6),d.date,112) ");
		
		Session session =this.getSession();
		SQLQuery query = session.createSQLQuery(sb.toString())
				.addScalar("yearmonth", Hibernate.STRING)
				.addScalar("RMBSum", Hibernate.BIG_DECIMAL);
		query.setParameter("status", "D");
		query.setParameter("createUserId", createUserId);
		query.setParameter("startMonth", startMonth);
		query.setParameter("endMonth", endMonth);
		query.setParameter("type", type);
		List<Object[]> objectsList = query.list();
		this.releaseSession(session);
		
		HashMap<String,BigDecimal> historys = new HashMap<String,BigDecimal>();
		if (null != objectsList && objectsList.size() > 0) {
			for (int i=0;i<objectsList.size();i++) {
				Object[] objects = objectsList.get(i);
				if (null != objects && null!= objects[1] && null != objects[0] && "" !=(String) objects[0]) {
					historys.put((String) objects[0], (BigDecimal) objects[1]);
				}
			}
			return historys;
		}else{
			return historys;
		}
	}
	
	// 获取销售部分派任务
	public List<SalesDispatchSumMonth> findSaleDis(String createUserName, Date createDate) throws Exception{
		// The procedure takes the user name first and the date second, as yyyy-MM-dd text. A null
		// createDate makes format throw before any call is made.
		List<Object> list = new ArrayList<Object>();
		list.add(createUserName);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
		list.add(format.format(createDate));

		// The procedure runs on edpDs, and each row is mapped into SalesDispatchSumMonth by the
		// inherited getProcedureData. The raw List cast drops the generic check.
		List<SalesDispatchSumMonth> salesDispatchSumMonths = (List)getProcedureData(
				"B2BMaster.dbo.E_SalesDispatchSumMonth", list, SalesDispatchSumMonth.class,this.edpDs);
		
		return salesDispatchSumMonths;
	}
	
	// 获取项目经理分派任务
	public List<PMDispatchSumMonth> findPMDis(String createUserName, Date createDate) throws Exception{
		// Same argument order and date text as findSaleDis; only the procedure name and the row
		// class differ.
		List<Object> list = new ArrayList<Object>();
		list.add(createUserName);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
		list.add(format.format(createDate));
		
		List<PMDispatchSumMonth> pmDispatchSumMonths = (List)getProcedureData(
				"B2BMaster.dbo.E_PMDispatchSumMonth", list, PMDispatchSumMonth.class,this.edpDs);
		
		return pmDispatchSumMonths;
	}
}
