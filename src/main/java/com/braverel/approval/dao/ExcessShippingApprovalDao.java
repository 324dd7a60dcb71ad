/*
 * Reads and updates excess-shipping approval records in two ways: HQL over the mapped
 * ExcessShippingApproval entities through the session helpers of BaseDao, and plain SQL against
 * the edpDs data source for ledger, receivable and dispatch lookups and for one stored procedure
 * call. Each count method builds the same WHERE clause as its paired list method, so a page total
 * and its pages agree. converQuerySQL appends the shared optional search filters to both. The
 * entity loaders initialize the lazy collections they return before releasing the session, so
 * callers can read those collections afterwards.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ExcessShippingApproval;
import com.braverel.approval.po.ExcessShippingApprovalDetail;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.erpsupport.model.po.CustARList;
import com.braverel.erpsupport.model.po.CustOverARResult;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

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

/**
 * 超额出货发货单审批Dao实现层
 * 
 */
public class ExcessShippingApprovalDao extends BaseDao {
	/**
	 * Data source for every raw SQL query and the stored procedure call in this class; it is set
	 * through setEdpDs. Only getU8LedgerIP checks it for null.
	 */
	private BasicDataSource edpDs;

	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}

	/**
	 * 按U8账套获取当年对应的目标服务器IP
	 */
	public String getU8LedgerIP(String ledger) throws Exception {
		// An empty result is returned in three cases: when no ledger is given, when edpDs is
		// unset, and when no row matches. Callers therefore cannot tell these cases apart.
		if(ledger==null || "".equals(ledger))
			return "";
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// The year filter uses the database server's current date, so the row chosen changes at
		// the start of a new year.
		sb.append("SELECT   TargetServerIP  FROM edp.dbo.Buinformation where YEAR=year(GETDATE())  ");
		if (!StringUtil.isEmpty(ledger)) {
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
				
				for (int i = 0; i < vList.size(); i++) {
					ps.setObject(i+1, vList.get(i));
				}
				// 执行SQL语句并获得结果集
				rs = ps.executeQuery();
				
					// Only the first matching row is read. If several rows exist for the same
					// ledger and year, which one is returned depends on the database.
					if(rs.next()){
						// Returning here still runs the finally block, so the result set,
						// statement and connection are closed on this path too.
						return rs.getString("TargetServerIP");
					}
			
			} catch (SQLException e) {
				// The SQLException is rethrown unchanged. Its only purpose is to let the finally
				// block close the resources first.
				throw e;
			} finally {	
				// 关闭结果集
				if (rs != null)
					rs.close();
				// 先关Statement、再关Connection
				if (ps != null)
					ps.close();
				if (con != null)
					con.close();
			}
			
		}
		return "";
	
	}
	/**
	 * 获取当前用户相关联的待办数量
	 *
	 * @param user 当前用户
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Long findPendingCount(TUser user) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The explicit "status is null" test is needed because "status != :status" is not true for
		// NULL in SQL. Without it, records that have no status would be left out.
		sb.append("select count(distinct t.id) from ExcessShippingApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ExcessShippingApproval' and cur.parentId = t.id");
		// Only a flow step flagged isCurrent '1' that is assigned to this user counts. Past or
		// future steps for the same user do not make a record pending.
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		// This must keep the same filter as findPendingList, so that the count matches the number
		// of rows paged there.
		return queryCount(sb,map);
	}

	/**
	 * 获取当前用户相关联的待审批分页列表
	 *
	 * @param user 当前用户
	 * @param pageNo 页码
	 * @param pageSize 页面大小
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ExcessShippingApproval> findPendingList(TUser user,
			int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ExcessShippingApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");

		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ExcessShippingApproval' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		// Newest first. This uses queryList rather than queryCaList, so this class does not
		// initialize currentStatuss on these results.
		sb.append(" order by t.createTime desc");
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		return queryList(sb,map,pageNo,pageSize);
	}

	/**
	 * 供应商超额出货申请查询记录数
	 *
	 * @param excessShipping
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findSupCount(ExcessShippingApproval excessShipping,TUser user
			)throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// No user condition is applied here, so every non-deleted record that passes the
		// converQuerySQL filters is counted.
		sb.append("select count(distinct t.id) from ExcessShippingApproval t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		// converQuerySQL must run after the base WHERE clause, because each filter it adds begins
		// with " and".
		converQuerySQL(sb, excessShipping, map);

		return queryCount(sb, map);

	}

	/**
	 * 供应商超额出货申请分页列表
	 *
	 * @param excessShipping
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ExcessShippingApproval> findSupList(
			ExcessShippingApproval excessShipping,TUser user,
			int pageNo,int pageSize) throws Exception{

		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Same filter as findSupCount. "order by" is appended only after converQuerySQL, because
		// the filters must come before it in the HQL.
		sb.append("select distinct t from ExcessShippingApproval t where t.isDelete =:isDelete");
		
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, excessShipping,map);
		sb.append(" order by t.createTime desc");
		return queryCaList(sb, map, pageNo, pageSize);

	}

	/**
	 * 我的超额出货申请查询记录数
	 *
	 * @param excessShipping
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllCount(ExcessShippingApproval excessShipping,TUser user
			)throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from ExcessShippingApproval t where t.isDelete =:isDelete");
		// No isCurrent test here: a record matches if the user appears on any of its flow steps,
		// whether past or current.
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ExcessShippingApproval' and cur.parentId = t.id and cur.approvalUserId=:userId))");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, excessShipping, map);
		
		return queryCount(sb, map);

	}

	/**
	 * 我的超额出货申请分页列表
	 *
	 * @param excessShipping
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ExcessShippingApproval> findAllList(
			ExcessShippingApproval excessShipping, TUser user, int pageNo,
			int pageSize) throws Exception {
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from ExcessShippingApproval t where t.isDelete =:isDelete");
		// Must match the filter in findAllCount so that counts and pages agree.
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ExcessShippingApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId))");

		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		converQuerySQL(sb, excessShipping, map);
		sb.append(" order by t.createTime desc");
		
		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 将查询超额出货申请的通用SQL语句封装为方法
	 *
	 * @param sb hql语句
	 * @param excessShipping 查询条件
	 * @param map 条件集合
	 */
	private void converQuerySQL(StringBuffer sb, ExcessShippingApproval excessShipping, HashMap<String, Object> map) {

		// 添加日期查询条件
		if (excessShipping.getStartDate() != null) {
			// The start date is inclusive: records created exactly at startDate match.
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", excessShipping.getStartDate());
		}
		if (excessShipping.getEndDate() != null) {
			// The upper bound is strict. The value bound to it is what getDateByCon returns for
			// the end date with argument 1, not the end date itself.
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(excessShipping.getEndDate(),1));
		}

		// 客户简称
		if (!StringUtil.isEmpty(excessShipping.getCustomerShortName())) {
			// The LIKE clause declares '@' as its escape character. The input is trimmed and
			// passed through replaceString, then wrapped in % on both sides for a contains match.
			sb.append(" and t.customerShortName like :customerShortName  escape '@'");
			map.put("customerShortName", "%"
					+ replaceString(excessShipping.getCustomerShortName()
							.trim()) + "%");
		}

		// 申请人
		if (!StringUtil.isEmpty(excessShipping.getPersonName())) {
			// Same contains match with '@' escaping as the customer short name filter, applied
			// here to the applicant name.
			sb.append(" and t.personName like :personName  escape '@'");
			map.put("personName", "%"
					+ replaceString(excessShipping.getPersonName()
							.trim()) + "%");
		}

		// 审批状态
		if (!StringUtil.isEmpty(excessShipping.getStatusCode())) {

			// Filters on the approval status of the current flow step only. A record whose earlier
			// steps had this status does not match.
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_ExcessShippingApproval' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			
			// The code is trimmed, so surrounding spaces in the input do not stop a match.
			map.put("statusCode", excessShipping.getStatusCode().trim());

		}
		
	}

	/**
	 * 分页查询超额出货申请，并初始化当前审批状态
	 */
	@SuppressWarnings("unchecked")
	private List<ExcessShippingApproval> queryCaList(StringBuffer sb,
			HashMap<String, Object> map, int pageNo, int pageSize)
			throws Exception {
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		
		// Passing -1 for either the page number or the page size turns paging off and returns all
		// rows. Otherwise, pages are 1-based: pageNo 3 with pageSize 20 starts at row 40 and
		// returns at most 20 rows.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<ExcessShippingApproval> list = query.list();
		// buildLazy must run before releaseSession. Initializing the collection after the session
		// is released would fail.
		buildLazy(list);
		releaseSession(session);
		return list;
	}
	
	/**
	 * Forces each record's currentStatuss collection to load. It returns the same list, and null
	 * or empty input comes back as it was given.
	 */
	private List<ExcessShippingApproval> buildLazy(List<ExcessShippingApproval> src)
			throws Exception {
		if(src == null || src.isEmpty()){
			return src;
		}
		for(ExcessShippingApproval es : src){
			Hibernate.initialize(es.getCurrentStatuss());
		}
		return src;
	}

	/**
	 * 按ID查询超额出货
	 *
	 * @param id 超额出货申请ID
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public ExcessShippingApproval findById(Integer id) throws Exception {
		// A null id gives null without a query being run. The same happens when no record has the
		// id.
		if(id==null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// The comments and attachments are fetched in one query so the result can be used after the
		// session is released; the detail list, a bag, is loaded apart, as joined beside them it
		// would repeat a line once for every comment and attachment.
		sb.append("select ca from ExcessShippingApproval ca left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		ExcessShippingApproval object=(ExcessShippingApproval) query.uniqueResult();
		if(object != null){
			// Initialized only when a record was found, and before the session is released, so the
			// detail list is readable by the caller.
			Hibernate.initialize(object.getDetailList());
		}
		releaseSession(session);
		return object;
	}
	
	/**
	 * Calls the stored procedure with four positional arguments, in this order: ledger, customer
	 * code, and two empty strings. It does nothing when the id is null, the record is missing, or
	 * the record lacks a customer code or ledger.
	 */
	public void releaseCustCreditControl(Integer id) throws Exception{
		if(id==null)
			return;
		// findById opens and releases its own session, so this lookup is complete before the
		// procedure runs on edpDs.
		ExcessShippingApproval es=findById(id);
		if(es==null||StringUtil.isEmpty(es.getCustomerCode())||StringUtil.isEmpty(es.getLedger()))
			return;
		List<Object> parList= new ArrayList<Object>();
		parList.add(es.getLedger());
		parList.add(es.getCustomerCode());
		parList.add("");
		parList.add("");
		log.info("****************调用解HOLD的接口,ID为："+id+"*******************************");
		executeProcedure("B2BMASTER.dbo.E_ReleaseCustCreditControl", parList, edpDs);
		
	}
	
	/**
	 * Returns null, not an empty list, when either argument is empty. person must contain '@',
	 * because only the part before it is matched as SalesADUserId; without '@', substring throws.
	 */
	@SuppressWarnings("unchecked")
	public List<CustOverARResult> findCustOverARResult(String person,String licensecode) throws Exception {
		//没有ADUserid与licensecode，返回空
		if(StringUtil.isEmpty(licensecode)||StringUtil.isEmpty(person))
			return null;
		
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Only rows from the latest InputDate in the whole table are considered. The latest date
		// is taken across all customers, not per customer.
		sb.append("select * from custOverARResult a where InputDate=(select max(InputDate)from custOverARResult)");
		sb.append("and exists(select 1 from B2BMASTER.dbo.Customer b where a.CusCode = b.cCusCode and b.licensecode =?) and SalesADUserId=? ");
		sb.append(" and OverMinDate is not null order by OverMinDate ");
		// Parameters are added in the order of the '?' placeholders: licensecode first, then the
		// user id.
		vList.add(licensecode);
		vList.add(person.substring(0,person.indexOf("@")));
		
		List<CustOverARResult> list = (List<CustOverARResult>) getSQLDataByDs(
				sb.toString(), vList, CustOverARResult.class, edpDs);
		return list;
		
	}



	/**
	 * Returns null when either argument is empty. person must contain '@', and the part before it
	 * is matched against ADUserid.
	 */
	@SuppressWarnings("unchecked")
	public List<CustARList> findCustARList(String person,String licensecode) throws Exception {
		if(StringUtil.isEmpty(licensecode)||StringUtil.isEmpty(person))
			return null;
		
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select ud.ADUserid as aduserid,c.licensecode as licensecode,a.InputDate as inputDate,a.U8ledger as u8ledger,a.Ftypename as ftypename,a.DocNO as docno,a.CDLCode as cdlcode,a.Fdate as fdate");
		sb.append(",a.CusCode as cuscode,a.CusName as cusname,a.DeptName as deptname,a.SalesName as salesname,a.Currency as currency,a.PaymentType+'-'+CONVERT(nvarchar(50), a.iCusCreDate) as erppaymenttype");
		sb.append(",a.CreditLimit as creditlimit,a.RemainAmt as remainamt,a.DueDate as duedate,a.RealPaymentType+'-'+CONVERT(nvarchar(50),a.RealCreDate) as eealpaymenttype,");
		sb.append("a.RealDueDate as realduedate,a.cInvCode as cinvcode,ic.ERPInvCName as productLine from CustARList a");
		sb.append(" left join B2BMASTER.dbo.BizADERPUserDetail ud on a.u8ledger=ud.U8ledger and a.SalesCode=ud.ERPUserId and a.CusCode=ud.CustCode and ud.isDelete=0");
		sb.append(" left join B2BMASTER.dbo.Customer c on a.u8ledger=c.U8ledger and a.CusCode=c.cCusCode ");
		sb.append(" left join B2BMASTER.dbo.inventory i on a.cInvCode=i.cInvCode and a.U8ledger=i.u8ledger ");
		sb.append(" left join B2BMASTER.dbo.inventoryclass ic on i.cInvCCode=ic.ERPInvCCode and i.u8ledger=ic.u8ledger ");
		// Because the WHERE clause tests columns of ud and c, rows with no matching user-detail or
		// customer row drop out. Those two left joins therefore behave as inner joins.
		sb.append(" where ud.ADUserid =? and c.licensecode=?");
		sb.append("  order by fdate");
		// The order here is user id first, then licensecode, which is the reverse of
		// findCustOverARResult and follows this query's placeholders.
		vList.add(person.substring(0,person.indexOf("@")));
		vList.add(licensecode);
		
		List<CustARList> list = (List<CustARList>) getSQLDataByDs(
				sb.toString(), vList, CustARList.class, edpDs);
		return list;
		
	}
	
	/**
	 * 获取业务员对客户在申请日期之后到期的应收明细
	 *
	 * @param person
	 * @param licensecode
	 * @param esaCreateDate
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<CustARList> findCustARList(String person,String licensecode, Date esaCreateDate) throws Exception {
		// Returns null when any argument is missing. Unlike the two-argument overload, it adds no
		// inventory joins and returns no productLine column.
		if(StringUtil.isEmpty(licensecode)
				||StringUtil.isEmpty(person)
				||esaCreateDate == null)
			//申请人、客户执照号或审批单的申请日期为空时返回空
			return null;
		
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select ud.ADUserid as aduserid,c.licensecode as licensecode,a.InputDate as inputDate,a.U8ledger as u8ledger,a.Ftypename as ftypename,a.DocNO as docno,a.CDLCode as cdlcode,a.Fdate as fdate");
		sb.append(",a.CusCode as cuscode,a.CusName as cusname,a.DeptName as deptname,a.SalesName as salesname,a.Currency as currency,a.PaymentType+'-'+CONVERT(nvarchar(50), a.iCusCreDate) as erppaymenttype");
		sb.append(",a.CreditLimit as creditlimit,a.RemainAmt as remainamt,a.DueDate as duedate,a.RealPaymentType+'-'+CONVERT(nvarchar(50),a.RealCreDate) as eealpaymenttype,");
		sb.append("a.RealDueDate as realduedate,a.cInvCode as cinvcode from CustARList a");
		sb.append(" left join B2BMASTER.dbo.BizADERPUserDetail ud on a.u8ledger=ud.U8ledger and a.SalesCode=ud.ERPUserId and a.CusCode=ud.CustCode and ud.isDelete=0");
		sb.append(" left join B2BMASTER.dbo.Customer c on a.u8ledger=c.U8ledger and a.CusCode=c.cCusCode ");
		// Only receivables whose due date is strictly after the application date are kept, so one
		// due on that date is excluded.
		sb.append(" where ud.ADUserid =? and c.licensecode=? and a.DueDate >?");
		sb.append("  order by fdate");
		vList.add(person.substring(0,person.indexOf("@")));
		vList.add(licensecode);
		// The date is bound as the string produced by CommonUtil.getDateString, not as a date
		// value.
		vList.add(CommonUtil.getDateString(esaCreateDate));
		
		List<CustARList> list = (List<CustARList>) getSQLDataByDs(
				sb.toString(), vList, CustARList.class, edpDs);
		return list;
		
	}
	
	/**
	 * Returns an empty list, not null, when either argument is null. Placeholders are bound in the
	 * order ledger, then cdlcode.
	 */
	@SuppressWarnings("unchecked")
	public List<ExcessShippingApprovalDetail> findEsDetail(String ledger,String cdlcode) throws Exception {
		List<ExcessShippingApprovalDetail> list=new ArrayList<ExcessShippingApprovalDetail>();
		if(ledger==null||cdlcode==null)
			return list;
		
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer();
		// At most 100 dispatch lines are returned for one ledger and document code.
		sb.append(" select top 100 c.cCusName as customerFullName,c.cCusAbbName as customerShortName,c.licensecode as licensecode,");
		sb.append(" u.ERPUserId as personCode,u.ADUserDisplayName as personName,ad.[E-Mail Address] as personEmail,bc.code as currencyCode,");
		sb.append(" t.u8ledger ,t.cdlcode, t.cinvcode as inventoryCode,t.ccuscode as customerInventoryCode ,t.iquantity as iquantity,t.iUnitPrice as unitPrice,t.cInvName as inventoryName,t.cexch_name as currencyName");
		sb.append(" from VDispatchlist t ");
		// These filters sit in the ON clauses, so a dispatch line with no active customer or no
		// in-service user is still returned, with those columns left null.
		sb.append(" left join B2BMASTER.dbo.Customer c on t.u8ledger=c.u8ledger and t.ccuscode=c.cCusCode and c.Status='Active' ");
		sb.append(" left join B2BMASTER.dbo.BizADERPUser u on t.u8ledger=u.u8ledger and t.cpersonCode=u.ERPUserId and u.ServiceFlag=1 ");
		sb.append(" left join B2BMASTER.dbo.AdUser ad on ad.EDPName=u.ADUserid  and ad.ServiceFlag=1 ");
		sb.append(" left join B2BMASTER.dbo.B_CurrencyLedger bc on t.u8ledger=bc.ledger and t.cexch_name=bc.name ");
		sb.append(" where t.u8ledger=? and t.cdlcode=?");
		vList.add(ledger);
		vList.add(cdlcode);
		
		list = (List<ExcessShippingApprovalDetail>) getSQLDataByDs(
				sb.toString(), vList, ExcessShippingApprovalDetail.class, edpDs);
		return list;
		
	}
	/**
	 * 更新超额出货申请的备注
	 * @param id
	 * @param remark
	 * @return
	 * @throws Exception 
	 */
	public boolean updateRemark(Integer id,String remark) throws Exception{
		// Returns true only when the record exists and has been saved. A null id or a missing
		// record gives false, and nothing is written.
		if(id!=null){
			ExcessShippingApproval esMain=(ExcessShippingApproval)get(ExcessShippingApproval.class, id);
			if(esMain!=null){
				esMain.setRemark(remark);
				// Only the remark is changed, on the record loaded just above. All other fields
				// are saved with their current values.
				saveOrUpdate(esMain);
				return true;
			}	
		}
		return false;		
	}

}
