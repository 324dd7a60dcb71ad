/*
 * Reads and updates purchase-requisition approval headers, their detail lines and related stock
 * records, mostly through Hibernate sessions from BaseDao, and partly through plain JDBC and
 * stored procedures on two injected data sources. Each paged screen has a count method and a list
 * method built from the same WHERE text, and the search variants share the optional filters
 * appended by converQuerySQL. The list and lookup methods fill the lazy collections they hand back
 * before releasing the session. Detail rows are changed with native SQL updates, and
 * updateMainTotal can then recompute the header totals from those rows.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.PrInventorysForBu;
import com.braverel.approval.po.TPrApprovalDetail;
import com.braverel.approval.po.TPrApprovalMain;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.OutStandingSalesOrder;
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
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * ★请采购 Dao
 */
public class PrApprovalDao extends BaseDao {

	/**
	 * COGOBUY 数据源
	 */
	private BasicDataSource cogobuyDs;
	/**
	 * EDP 数据源
	 */
	private BasicDataSource edpDs;
	
	/**
	 * Used by ImportCPR, countCurrencyTypeByDeatilId, findUndoneDetailCount and
	 * findOutStandingSalesOrderByCondition, so it must be injected before any of them is called.
	 */
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * Read only by getU8LedgerIP; while it is null that method returns "" without querying.
	 */
	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}
	
	/**
	 * 通过U8账套号得到IP
	 * @param ledger
	 * @return
	 * @throws Exception 
	 */
	public String getU8LedgerIP(String ledger) throws Exception{
		// An empty ledger gives "" without touching the database, the same answer as a ledger with
		// no matching row.
		if(ledger == null || "".equals(ledger)){
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("SELECT   TargetServerIP  ");
		sb.append("FROM edp.dbo.Buinformation ");
		// Only rows for the database server's current year qualify, so a ledger that is configured
		// only for another year also yields "".
		sb.append("where YEAR=year(GETDATE())  ");
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and U8ledger=?");
			vList.add(ledger);
		}
		if (edpDs != null) {
			Connection con = null;
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				con = edpDs.getConnection();
				ps = con.prepareCall(sb.toString());
				for (int i = 0; i < vList.size(); i++) {
					// JDBC parameter indexes start at 1, hence i + 1.
					ps.setObject(i + 1, vList.get(i));
				}
				rs = ps.executeQuery();
				// The first row's IP is returned at once; the finally block still closes the
				// result set, the statement and the connection, in that order, before the value
				// leaves.
				while (rs.next()) {
					return rs.getString("TargetServerIP");
				}
			} catch (SQLException e) {
				throw e;
			} finally {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (con != null)
					con.close();
			}
		}
		// Reached when edpDs is null or the query returned no row.
		return "";
	}
	
	/**
	 * 调用存储过程 ImportCPR_PurchaseRequisition，导入PR单对应料号的库存
	 * @param id
	 * @throws Exception 
	 */
	public void ImportCPR(Integer id) throws Exception{
		if(id == null){
			return;
		}
		List<Object> parList = new ArrayList<Object>();
		parList.add(id);
		log.info("****************调用新建采购单申请时，导入对应料号的库存、PR单ID为："+id+"*******************************");
		 // The PR id is the procedure's only parameter, and the procedure runs on the COGOBUY data
		 // source.
		 executeProcedure("ImportCPR_PurchaseRequisition", parList, cogobuyDs);
	}
	
	/**
	 * 查询待办未完成的分页数
	 */
	public Long findPendingCount(TUser user) throws Exception{
		// Counts non-deleted headers whose status is null or not 'D' and whose current flow step
		// (isCurrent='1') is assigned to the user. The explicit null test is needed because
		// "status != 'D'" is unknown for a null status, which would drop those rows. Keep these
		// criteria identical to findPendingList so the page count matches the list.
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from TPrApprovalMain t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_PrApprovalMain' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		
		return queryCount(sb, map);
	}

	/**
	 * 待办未完成的列表
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TPrApprovalMain> findPendingList(TUser user,int pageNo,int pageSize) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from TPrApprovalMain t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_PrApprovalMain' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		
		// Runs through BaseDao's queryList rather than queryPrList, so buildLazy is not applied to
		// these rows here.
		return queryList(sb,map,pageNo,pageSize);
	}

	
	/**
	 * 供应商接受查询的分页数
	 * @param prMain
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findSupCount(TPrApprovalMain prMain,TUser user) throws Exception {
		// Applies only the deletion flag plus whatever converQuerySQL adds; findSupList must build
		// the same WHERE text for the totals to agree.
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from TPrApprovalMain t where t.isDelete =:isDelete");
		
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		converQuerySQL(sb, prMain, map);
		return queryCount(sb, map);
	}

	/**
	 * 供应商接受查询列表
	 * @param prMain
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public List<TPrApprovalMain> findSupList(TPrApprovalMain prMain,TUser user,int pageNo,int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from TPrApprovalMain t where t.isDelete =:isDelete");
		
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		converQuerySQL(sb, prMain, map);
		// ORDER BY has to follow the filters that converQuerySQL appends to the WHERE clause, so
		// it is added last.
		sb.append(" order by t.createTime desc");
		return queryPrList(sb, map, pageNo, pageSize);
	}

	/**
	 * 所有请采购查询的分页数
	 * @param prMain
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllCount(TPrApprovalMain prMain, TUser user) throws Exception {
		// A header is visible when the user appears in any flow step of it, current or past (no
		// isCurrent test), or when the requester email equals the user's mail.
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from TPrApprovalMain t where t.isDelete =:isDelete");
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_PrApprovalMain' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		sb.append(" or t.personEmail =:personEmail)");
		
		map.put("personEmail", user.getUserMail());
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		converQuerySQL(sb, prMain, map);
		return queryCount(sb, map);
	}

	/**
	 * 所有请采购查询列表
	 * @param prMain
	 * @param user
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TPrApprovalMain> findAllList(TPrApprovalMain prMain, TUser user,int pageNo,int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// The fetch join repeats the header once per detail row, and distinct folds those rows
		// back into one header each.
		sb.append("select distinct t from TPrApprovalMain t left join fetch t.details where t.isDelete =:isDelete");
		sb.append(" and (EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_PrApprovalMain' and cur.parentId = t.id and cur.approvalUserId=:userId)");
		sb.append(" or t.personEmail =:personEmail)");
		
		map.put("personEmail", user.getUserMail());
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		converQuerySQL(sb, prMain, map);
		sb.append(" order by t.createTime desc");
		  return queryPrList(sb,map,pageNo,pageSize);
	}
	
	/**
	 * 组装查询总sql
	 * @param sb
	 * @param prMain
	 * @param map
	 */
	private void converQuerySQL(StringBuffer sb,TPrApprovalMain prMain,HashMap<String, Object> map){
		// A null filter object leaves the base query and parameters unchanged.
		if(prMain == null){
			return;
		}
		
		if(prMain.getStartDate() != null){
			// The start date is an inclusive bound and the end bound below is strict, compared
			// against the value getDateByCon returns for the end date with argument 1.
			sb.append(" and t.createTime >= :startDate");
			map.put("startDate", prMain.getStartDate());
		}
		if(prMain.getEndDate() != null){
			sb.append(" and t.createTime < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(prMain.getEndDate(),1));
		}
		if(!StringUtil.isEmpty(prMain.getVendor())){
			// The value is wrapped in % for a contains match; escape '@' makes an '@' in the bound
			// value mark the next character as literal.
			sb.append(" and t.vendor like :vendor  escape '@'");
			map.put("vendor", "%"+replaceString(prMain.getVendor().trim())+"%");
		}
		if(!StringUtil.isEmpty(prMain.getInventory())){
			// Matching by EXISTS on the details keeps a header with several matching detail lines
			// from appearing more than once.
			sb.append(" and EXISTS (select 1 from TPrApprovalDetail d where d.prId=t.id and d.inventoryCode like :inventoryCode escape '@')");
			map.put("inventoryCode", "%"+replaceString(prMain.getInventory().trim())+"%");
		}
		if(!StringUtil.isEmpty(prMain.getStatusCode())){
			// Matches only the approval status of the step that is current now, not of earlier
			// steps.
			sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_PrApprovalMain' and cur.parentId = t.id");
			sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
			map.put("statusCode", prMain.getStatusCode().trim());
		}
		
	}
	
	/**
	 * 请采购的分页查询列表
	 */
	@SuppressWarnings("unchecked")
	private  List<TPrApprovalMain> queryPrList(StringBuffer sb,HashMap<String, Object> map,int pageNo,int pageSize) throws Exception{
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Passing -1 for either argument turns paging off. Pages are 1-based: pageNo 3 with
		// pageSize 20 skips 40 rows and returns up to 20.
		if(pageNo != -1 && pageSize != -1){
			query.setFirstResult(pageSize*(pageNo-1));
			query.setMaxResults(pageSize);
		}

	    List<TPrApprovalMain>  list = query.list();
		// The collections must be loaded before releaseSession; touching an uninitialized
		// Hibernate collection after its session is gone throws a lazy-initialization error.
		buildLazy(list);
	    releaseSession(session);
		return list;
		
	}

	/**
	 * build 主表
	 * @param src
	 * @throws Exception
	 */
	private List<TPrApprovalMain> buildLazy(List<TPrApprovalMain> src) throws Exception {
		// Null or empty input is returned as it is.
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (TPrApprovalMain pr : src) {
			// Each call loads one collection for one header, so a page of n headers costs up to 2n
			// extra queries.
			Hibernate.initialize(pr.getCurrentStatuss());
			Hibernate.initialize(pr.getDetails());

		}
		return src;
	}
	
	/**
	 * 通过主键获取全部
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public TPrApprovalMain findById(Integer id) throws Exception{
		// A null id gives null without opening a session.
		if(id == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// The sets are fetch-joined in one query so they can be read after the session is released;
		// the details, a bag, are loaded apart, as joined beside the sets they would repeat a line
		// once for every combination of the other rows.
		sb.append("select pr from TPrApprovalMain pr left join fetch pr.prInventorys");
		sb.append(" left join fetch pr.updateRecords ");
		sb.append(" left join fetch pr.comments");
		sb.append(" left join fetch pr.attachments");
		sb.append(" where pr.id = :id");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		// The set joins can return several rows for the single header; they resolve to the same
		// entity instance, which uniqueResult accepts as one result.
		TPrApprovalMain object = (TPrApprovalMain)query.uniqueResult();
		if(object != null){
			// Skipped when no PR has this id, in which case null is returned.
			Hibernate.initialize(object.getDetails());
		}
		releaseSession(session);
		return object;
	}
	
	/**
	 * 更新明细
	 * @param detail
	 */
	public void updateDetail(TPrApprovalDetail detail) {
		// Requires an id. getChangeQuantityUpdate and getSum are dereferenced unconditionally, so
		// callers must supply both. Numeric values are bound as strings, leaving the conversion to
		// the database.
		if(detail == null || detail.getId() == null){
			return;
		}
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("update T_PrApprovalDetail set changeQuantity =:changeQuantity,sum=:sum,cost=:cost ");
		map.put("changeQuantity", detail.getChangeQuantityUpdate().toString());
		map.put("sum", detail.getSum().toString());
		map.put("cost", detail.getCostUpdate());
		// A null price or date here writes SQL NULL rather than keeping the stored value; this
		// differs from updateDetailMsg, which leaves absent fields untouched.
		if(detail.getUnitPriceUpdate() != null){
			sb.append(",unitPrice =:unitPrice");
			map.put("unitPrice",detail.getUnitPriceUpdate().toString());
		}else {
			sb.append(",unitPrice = null");
		}
		
		if(detail.getTaxUnitPriceUpdate() != null){
			sb.append(",taxUnitPrice =:taxUnitPrice");
			map.put("taxUnitPrice",detail.getTaxUnitPriceUpdate().toString());
		}else {
			sb.append(",taxUnitPrice = null");
		}
		
		if(detail.getExpectDateUpdate() != null){
			sb.append(",expectDate=:expectDate");
			map.put("expectDate", detail.getExpectDateUpdate());
		}else {
			sb.append(",expectDate = null");
		}
		sb.append(" where id =:id");
		map.put("id", detail.getId());
		
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		setQueryParaments(query, map);
		query.executeUpdate();
		releaseSession(session);
		
	}

	/**
	 * 更新主表总金额，总数量
	 * @param prId
	 * @param totalSum
	 * @param totalChangeQuantity
	 */
	public void updateMainSum(Integer prId, BigDecimal totalSum,Double totalChangeQuantity) {
		// Writes the totals exactly as given, unlike updateMainTotal, which sums the detail rows.
		// totalChangeQuantity is dereferenced, so it must be non-null whenever prId and totalSum
		// are set.
		if(prId == null || totalSum == null){
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("update T_PrApprovalMain set totalSum =:totalSum ,totalChangeQuantity=:totalChangeQuantity where id =:id");
		
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("id",prId);
		query.setParameter("totalSum", totalSum.toString());
		query.setParameter("totalChangeQuantity", totalChangeQuantity.toString());
		query.executeUpdate();
		releaseSession(session);
		
	}
	
	/**
	 * pr list  cogobuy备货 informs
	 * @param user
	 * @return
	 */
	public List<TPrApprovalMain> findCsrPenddingList(TUser user){
		// Uses the same pending criteria as findPendingList, but fetches csrDetails and applies no
		// paging, so it returns every pending header of the user. distinct removes the repeats
		// caused by the join.
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from TPrApprovalMain t left join fetch t.csrDetails d ");
		sb.append(" where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_PrApprovalMain' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");
		
		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		ArrayList<TPrApprovalMain>  list = (ArrayList<TPrApprovalMain>)query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 根据明细ID 获取明细集合
	 * @param detailIds
	 * @return
	 * @throws Exception
	 */
	public List<TPrApprovalDetail> findDetailByIds(List<Integer> detailIds) throws Exception{
		// An IN list needs at least one value, so null or empty input returns null (not an empty
		// list) before any query runs.
		if(detailIds == null || detailIds.isEmpty()){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select d from TPrApprovalDetail d  where d.id in (:ids)");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameterList("ids", detailIds);
		
		List<TPrApprovalDetail> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 通过Detail表ID筛选出币种
	 */
	public Integer countCurrencyTypeByDeatilId(List<Integer> detailIds) throws Exception{
		// Counts the distinct currency codes among the headers that own the given details; a
		// result of 1 means all the details share one currency. Rows with a null currencyCode form
		// one group of their own.
		if (detailIds == null || detailIds.isEmpty()) {
			return null;
		} else {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < detailIds.size(); i++) {
				buffer.append("?, ");
			}
			// Each id adds "?, ", so the last two characters are trimmed: for 3 ids, "?, ?, ?, "
			// becomes "?, ?, ?".
			buffer.deleteCharAt(buffer.length() - 1);
			buffer.deleteCharAt(buffer.length() - 1);
			StringBuffer sb = new StringBuffer();
			List<Object> vList = new ArrayList<Object>();
			sb.append("select COUNT(*) as count ");
			sb.append("from (select currencyCode from T_PrApprovalMain where id in(select prId from T_PrApprovalDetail where id in (")
					.append(buffer.toString()).append(")) group by currencyCode) t");
			for (int i = 0; i < detailIds.size(); i++) {
				vList.add(detailIds.get(i));
			}
			// The ids are bound positionally in list order, which matches the placeholders built
			// above.
			Integer count = getSQLCountByDs(sb.toString(), vList, cogobuyDs);
			return count;
		}
	}
	
	/**
	 * 通过mainId查询对应detail
	 * @param mainId
	 * @return
	 */
	public List<TPrApprovalDetail> findDetailByMianId(Integer mainId) throws Exception{
		if(mainId == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Returns only the detail lines that have no cogobuyPoNo yet.
		sb.append("select d from TPrApprovalDetail d where d.prId =:prId and d.cogobuyPoNo is null");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("prId", mainId);
		
		List<TPrApprovalDetail> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 更新部分Detail信息
	 * @param detail
	 */
	public void updateDetailMsg(TPrApprovalDetail detail) {
		// Builds the SET list from the fields that are present only. test records whether an
		// assignment has already been written, so a comma goes between assignments: with a ledger
		// and a remark set, the result is "set ledger =:ledger, remark =:remark where id =:id".
		// Absent fields keep their stored values, so this method cannot clear a column.
		if(detail == null || detail.getId() == null){
			return;
		}
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		sb.append("update T_PrApprovalDetail set ");
		boolean test = false;
		
		if(!StringUtil.isEmpty(detail.getLedger())){
			if(test){
				sb.append(", ");
			}
			sb.append("ledger =:ledger");
			map.put("ledger", detail.getLedger());
			test = true;
		}
		
		if(!StringUtil.isEmpty(detail.getErpVendorCode())){
			if(test){
				sb.append(", ");
			}
			sb.append("erpVendorCode =:erpVendorCode");
			map.put("erpVendorCode", detail.getErpVendorCode());
			test = true;
		}
		
		if(!StringUtil.isEmpty(detail.getErpVendorName())){
			if(test){
				sb.append(", ");
			}
			sb.append("erpVendorName =:erpVendorName");
			map.put("erpVendorName", detail.getErpVendorName());
			test = true;
		}
		
		if(!StringUtil.isEmpty(detail.getPersonCode())){
			if(test){
				sb.append(", ");
			}
			sb.append("personCode =:personCode");
			map.put("personCode", detail.getPersonCode());
			test = true;
		}
		
		if(!StringUtil.isEmpty(detail.getPersonName())){
			if(test){
				sb.append(", ");
			}
			sb.append("personName =:personName");
			map.put("personName", detail.getPersonName());
			test = true;
		}
		
		if(!StringUtil.isEmpty(detail.getShippingTypeCode())){
			if(test){
				sb.append(", ");
			}
			sb.append("shippingTypeCode =:shippingTypeCode");
			map.put("shippingTypeCode", detail.getShippingTypeCode());
			test = true;
		}
		
		if(!StringUtil.isEmpty(detail.getShippingTypeName())){
			if(test){
				sb.append(", ");
			}
			sb.append("shippingTypeName =:shippingTypeName");
			map.put("shippingTypeName", detail.getShippingTypeName());
			test = true;
		}
		
		if(!StringUtil.isEmpty(detail.getCogobuyPoNo())){
			if(test){
				sb.append(", ");
			}
			sb.append("cogobuyPoNo =:cogobuyPoNo");
			map.put("cogobuyPoNo", detail.getCogobuyPoNo());
			test = true;
		}
		
		// Numeric fields are tested for null rather than emptiness, so a zero is still written.
		if(detail.getTaxUnitPrice() != null){
			if(test){
				sb.append(", ");
			}
			sb.append("taxUnitPrice =:taxUnitPrice");
			map.put("taxUnitPrice", detail.getTaxUnitPrice().toString());
			test = true;
		}
		
		if(detail.getUnitPrice() != null){
			if(test){
				sb.append(", ");
			}
			sb.append("unitPrice =:unitPrice");
			map.put("unitPrice", detail.getUnitPrice().toString());
			test = true;
		}
		
		if(detail.getSum() != null){
			if(test){
				sb.append(", ");
			}
			sb.append("sum =:sum");
			map.put("sum", detail.getSum().toString());
			test = true;
		}
		
		if(detail.getChangeQuantity() != null){
			if(test){
				sb.append(", ");
			}
			sb.append("changeQuantity =:changeQuantity");
			map.put("changeQuantity", detail.getChangeQuantity().toString());
			test = true;
		}
		
		if(!StringUtil.isEmpty(detail.getRemark())){
			if(test){
				sb.append(", ");
			}
			sb.append("remark =:remark");
			map.put("remark", detail.getRemark());
			test = true;
		}
		
		if(!StringUtil.isEmpty(detail.getMaker())){
			if(test){
				sb.append(", ");
			}
			sb.append("maker =:maker");
			map.put("maker", detail.getMaker());
			test = true;
		}
		
		if (!StringUtil.isEmpty(detail.getProcurementType())) {
			if (test) {
				sb.append(", ");
			}
			sb.append("procurementType =:procurementType");
			map.put("procurementType", detail.getProcurementType());
			test = true;
		}
		
		sb.append(" where id =:id");
		map.put("id", detail.getId());
		
		// With no assignment the statement would read "set  where ...", which is invalid SQL, so
		// nothing is executed.
		if(!test){
			return;
		}
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		setQueryParaments(query, map);
		query.executeUpdate();
		releaseSession(session);
		
	}

	/**
	 * 更新主表总数量，总金额
	 * @param id
	 */
	public void updateMainTotal(Integer id) {
		// Correlated subqueries recompute both totals from this header's detail rows. isnull turns
		// each null into 0, so quantities 5, null and 3 give 8. A header with no detail rows gets
		// NULL totals, because SUM over no rows is NULL.
		if(id == null){
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("update T_PrApprovalMain set totalChangeQuantity = (select sum(isnull(d.changeQuantity,0)) from T_PrApprovalDetail d where d.prId = T_PrApprovalMain.id), ");
		sb.append("totalSum = (select sum(isnull(d.sum,0)) from T_PrApprovalDetail d where d.prId = T_PrApprovalMain.id) where id =:id");
		
		Session session = getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("id", id);
		query.executeUpdate();
		releaseSession(session);
	}
	
	/**
	 * 查询对应prID的未完成（未关闭）的未生成PONO的条数
	 */
	public Integer findUndoneDetailCount(Integer prId) throws Exception{
		// Counts this header's detail lines that still have no cogobuyPoNo; 0 means every line has
		// one.
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select count(*) as count ");
		sb.append("from T_PrApprovalDetail ");
		sb.append("where prId = ? and cogobuyPoNo is null ");
		vList.add(prId);
		Integer count = getSQLCountByDs(sb.toString(), vList, cogobuyDs);
		return count;
	}
	
	/**
	 * 查询是否应该被路由到CT
	 * @param buId
	 * @param productLine
	 * @param sample
	 * @param byd
	 * @param salesTag
	 * @param personEmail
	 * @return
	 * @throws Exception
	 */
	public String findCtSelect(Integer buId, String productLine, String sample, String byd, String salesTag, String personEmail) throws Exception {
		// Returns "ct" when at least one matching PR node coded 'ctvp' or 'ct' with condition2 'Y'
		// exists, and null otherwise, including when buId is null or productLine is empty. The bu
		// column is compared as text, so buId 12 is bound as "12".
		if(buId == null || StringUtil.isEmpty(productLine)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from ApprovalNode where type = 'PR' and (nodeCode='ctvp' or nodeCode = 'ct') and condition2 = 'Y' and bu =:bu and productLine =:productLine");
		map.put("bu", "" + buId);
		map.put("productLine", productLine);

		// A non-empty sample argument requires condition1 'Y' and an empty one requires 'N'; byd
		// controls condition3 the same way below.
		if(!StringUtil.isEmpty(sample)){
			sb.append(" and condition1 = 'Y'");
		}else {
			sb.append(" and condition1 = 'N'");
		}
		
		if(!StringUtil.isEmpty(byd)){
			sb.append(" and condition3 = 'Y'");
		}else {
			sb.append(" and condition3 = 'N'");
		}
		
		// Without a sales tag only nodes with no employee match; with one, nodes must name the
		// requester's email.
		if(StringUtil.isEmpty(salesTag)){
			sb.append(" and employee is null");
		}else {
			sb.append(" and employee =:employee");
			map.put("employee", personEmail);
		}
		
		// The ordering does not change the result, since only the presence of a row is checked.
		sb.append(" order by nodeSort desc");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		@SuppressWarnings("unchecked")
		List<ApprovalNode>  ctSelectList = query.list();
		releaseSession(session);
		
		if(ctSelectList != null && !ctSelectList.isEmpty() && ctSelectList.get(0) != null){
			return "ct";
		}else {
			return null;
		}
	}
	
	/**
	 * 根据detail id 获取 对应的inventoryCode
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public List<String> findDetailInvCode(List<Integer> ids) throws Exception{
		// Codes are returned as stored, so duplicates stay; null or empty input returns null
		// without querying.
		if(ids == null ||ids.isEmpty()){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select d.inventoryCode from TPrApprovalDetail d  where d.id in (:ids)");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameterList("ids", ids);
		
		List<String> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 根据主表ID 获取所有 对应的inventoryCode
	 * @param mainId
	 * @return
	 * @throws Exception
	 */
	public List<String> findDetailInvCode(Integer mainId) throws Exception{
		StringBuffer sb = new StringBuffer();
		// Returns the inventory codes of every detail line of the header, whether or not the line
		// has a PO number.
		sb.append("select d.inventoryCode from TPrApprovalDetail d  where d.prId=:prId");
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("prId", mainId);
		
		List<String> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 根据PR主表ID（及可选的BU）获取对应的库存记录
	 */
	public List<PrInventorysForBu> findPrInventorysForBuByPrId(Integer prId, String bu) throws Exception{
		if(prId == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// The bu filter is added only when a bu is given; its value is trimmed before binding.
		sb.append("from PrInventorysForBu where prMainId =:prMainId");
		if(!StringUtil.isEmpty(bu)){
			sb.append(" and bu =:bu");
		}
		
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("prMainId", prId);
		if (!StringUtil.isEmpty(bu)) {
			query.setParameter("bu", bu.trim());
		}
		
		List<PrInventorysForBu> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * by prId 查询对应的bu集合
	 */
	public List<String> findStockBuByPrid(Integer prId) throws Exception{
		if(prId == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Grouping by bu returns each non-null bu once for the header.
		sb.append("select bu from PrInventorysForBu where bu is not null and prMainId =:prMainId group by bu");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("prMainId", prId);
		
		List<String> list = query.list();
		releaseSession(session);
		return list;
	}
	
	/**
	 * 查询未处理销售单
	 */
	public List<OutStandingSalesOrder> findOutStandingSalesOrderByCondition(String ledger, String customerCode) throws Exception{
		// The procedure receives its parameters in this order, ledger first, then customer code;
		// nulls are passed on as they are, and the rows come back mapped to OutStandingSalesOrder.
		List<Object> params = new ArrayList<Object>();
		params.add(ledger);
		params.add(customerCode);
		@SuppressWarnings("unchecked")
		List<OutStandingSalesOrder> list = (List<OutStandingSalesOrder>) getProcedureData("cogobuy_service.dbo.GetOutStandingSalesOrder", params,
				OutStandingSalesOrder.class, cogobuyDs);
		return list;
	}
}
