/*
 * Serves change requests for existing customers: two methods read customer and payment-term data
 * by native SQL on a separately injected data source, and the rest read TCaChangeInfo records
 * through Hibernate HQL. setEdpDs must be called before the native-SQL methods. The approval
 * listings come as pending, all and unrestricted count/list pairs that share filters through
 * converQuerySQL, and queryCaList pages results and initialises lazy collections before
 * releaseSession.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.TCaChangeCredit;
import com.braverel.approval.po.TCaChangeInfo;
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
 * CA审批Change流程 DAO
 * 
 * @ClassName: CAChangeApprovalDao
 */
public class CAChangeApprovalDao extends BaseDao {
	
	// EDP数据源
	private BasicDataSource edpDs;

	/**
	 * 设置EDP数据源
	 * 
	 * @param edpDs
	 */
	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}
	
	/**
	 * 
	 * <p>Title: findInfoList</p>
	 * <p>Description: 查询EDP客商信息列表</p>
	 * @param customerName
	 * @param personName
	 * @return
	 * @throws Exception
	 */
	public List<TCaChangeInfo> findInfoList(String customerName, String personName) 
			throws Exception{
		// Both filters are optional; with neither, the query still returns at most 50 active
		// customers, in no guaranteed order since there is no ORDER BY.
		StringBuffer sb = new StringBuffer();
		List<Object> vList=new ArrayList<Object>();
		
		// Columns are aliased to camel-case names such as companyName and personName, which the
		// result class TCaChangeInfo also exposes.
		sb.append("select top 50 c.cCusName as companyName,c.cCusCode as customerCode,c.licensecode as licenseNo,");
		// A missing credit limit becomes 0, and the value is rounded to two decimals and returned
		// as text, so 1234.5 comes back as '1234.50'.
		sb.append("c.cCusExch_name as currencyName,convert(varchar(20),convert(decimal(18,2),isnull(c.CreditLimit,0))) as credit,");
		sb.append("p.cPersonName as personName,c.u8ledger as ledger,aa.cName as payTypeName,");
		sb.append("c.iCusCreDate as payTypeDate,aa.iDay1 as liZhang,c.dCusCreateDatetime as cusCreateDate,ci.status as isChangeing");
		sb.append(" from B2BMASTER.dbo.Customer c");
		sb.append(" left join  ERPDW.dbo.AA_Agreement aa on c.cCusSAProtocol=aa.cCode and ");
		// Agreement and person rows are taken only from the highest ledgerYear within their
		// ledger, so earlier years do not add extra rows per customer.
		sb.append("c.u8ledger=aa.Ledger and aa.LedgerYear=(select MAX(ledgerYear) ");
		sb.append("from  ERPDW.dbo.AA_Agreement b where aa.Ledger=b.Ledger)");
		sb.append(" left join  ERPDW.dbo.Person p on p.cPersonCode=c.cPersonCode ");
		sb.append("and c.u8ledger=p.Ledger and p.LedgerYear=(select MAX(ledgerYear)");
		sb.append(" from  ERPDW.dbo.Person b where p.Ledger=b.Ledger)");
		// isChangeing is null when no change record exists for the customer and ledger; several
		// change records for one customer give one result row each.
		sb.append(" left join cogobuy_service.dbo.T_CAChangeInfo ci");
		sb.append(" on ci.customerCode = c.cCusCode and ci.ledger = c.u8ledger");
		// Only customers with status 'Active' whose ledger is listed in the BizLedger table are
		// returned.
		sb.append(" where c.Status='Active' and c.u8ledger in (select u8ledger from B2BMASTER.dbo.BizLedger)");
		if(!StringUtil.isEmpty(customerName)){
			// Unlike the HQL searches, the value is not passed through replaceString, so '%' or
			// '_' typed by the user act as wildcards.
			sb.append(" and cCusName like ?");
			vList.add("%" + customerName.trim() + "%");
		}
		if(!StringUtil.isEmpty(personName)){
			sb.append(" and p.cPersonName like ?");
			vList.add("%" + personName.trim() + "%");
		}
		
		@SuppressWarnings("unchecked")
		List<TCaChangeInfo> list=(List<TCaChangeInfo>) getSQLDataByDs(sb.toString(), vList, TCaChangeInfo.class, edpDs);
		return list;
	}
	
	/**
	 * 
	 * <p>Title: findChangeCredit</p>
	 * <p>Description: 查询EDP信用期限信息列表</p>
	 * @param ledger
	 * @param customerCode
	 * @return
	 * @throws Exception
	 */
	public List<TCaChangeCredit> findChangeCredit(String ledger, String customerCode)
			throws Exception{
		// Both ledger and customer code are needed; either one empty returns null.
		if(StringUtil.isEmpty(ledger) || StringUtil.isEmpty(customerCode)){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		
		sb.append("select ProductLine as productLine,DefaultTerms as periodType,");
		sb.append("DefaultDays as periodDays,RowNumber as rowNum from edp.dbo.CustomerPaymentTerms");
		sb.append(" where U8ledger=? and Cuscode=?");
		// Ordering uses the rowNum alias defined in the select list, so terms come back in their
		// stored row order.
		sb.append(" order by rowNum");
		vList.add(ledger.trim());
		vList.add(customerCode.trim());
		
		@SuppressWarnings("unchecked")
		List<TCaChangeCredit> list=(List<TCaChangeCredit>) getSQLDataByDs(sb.toString(), vList, TCaChangeCredit.class, edpDs);
		return list;
	}
	
	/**
	 * 
	 * <p>Title: findById</p>
	 * <p>Description: 根据ID查找CA变更信息</p>
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public TCaChangeInfo findById(Integer id) throws Exception{
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// All three collections are fetched in this one query so they are loaded before
		// releaseSession and can be read by the caller.
		sb.append("select ca from TCaChangeInfo ca left join fetch ca.creditSet");
		sb.append(" left join fetch ca.comments");
		sb.append(" left join fetch ca.attachments");
		sb.append(" where ca.id = :id");

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		TCaChangeInfo object = (TCaChangeInfo) query.uniqueResult();
		releaseSession(session);
		return object;
	}

	/**
	 * 
	 * <p>Title: findPendingCount</p>
	 * <p>Description: 查询待办条数</p>
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findPendingCount(TUser user) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		// Same pending rule as for credit applications, but flow steps are matched on parent
		// 'T_CAChangeInfo'; user must not be null.
		sb.append("select count(distinct t.id) from TCaChangeInfo t where t.isDelete =:isDelete");
		sb.append(" and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CAChangeInfo' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");

		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
			
		return queryCount(sb, map);
	}

	/**
	 * 
	 * <p>Title: findPendingList</p>
	 * <p>Description: 查询待办列表</p>
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCaChangeInfo> findPendingList(TUser user, int pageNo,
			int pageSize) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select distinct t from TCaChangeInfo t where t.isDelete =:isDelete");
		sb.append(" and ((t.status is null) or (t.status !=:status))");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CAChangeInfo' and cur.parentId = t.id");
		sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
		sb.append(" order by t.createTime desc");

		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		map.put("status", "D");
			
		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 
	 * <p>Title: findSupCount</p>
	 * <p>Description: 查询条数</p>
	 * @param info
	 * @return
	 * @throws Exception
	 */
	public Long findSupCount(TCaChangeInfo info) throws Exception{
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		// No user restriction and no status filter, so records in status 'D' are counted too;
		// findSupList must keep the same filters.
		sb.append("select count(distinct t.id) from TCaChangeInfo t where t.isDelete =:isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);

		converQuerySQL(sb, info, map);

		return queryCount(sb, map);
	}

	/**
	 * 
	 * <p>Title: findSupList</p>
	 * <p>Description: 查询列表</p>
	 * @param info
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCaChangeInfo> findSupList(TCaChangeInfo info, int pageNo,
			int pageSize) throws Exception{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from TCaChangeInfo t where t.isDelete =:isDelete");

		map.put("isDelete", WebSiteDictionary.BYTE_NO);

		converQuerySQL(sb, info, map);
		sb.append(" order by t.createTime desc");

		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * 
	 * <p>Title: findAllCount</p>
	 * <p>Description: 查询所有条数</p>
	 * @param info
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Long findAllCount(TCaChangeInfo info, TUser user)
			throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select count(distinct t.id) from TCaChangeInfo t where t.isDelete =:isDelete");
		// Any flow step assigned to the user qualifies, current or not, and status 'D' is not
		// excluded.
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CAChangeInfo' and cur.parentId = t.id");
		sb.append(" and cur.approvalUserId=:userId)");

		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);

		converQuerySQL(sb, info, map);

		return queryCount(sb, map);
	}

	/**
	 * 
	 * <p>Title: findAllList</p>
	 * <p>Description: 查询所有列表</p>
	 * @param info
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCaChangeInfo> findAllList(TCaChangeInfo info, TUser user,
			int pageNo, int pageSize) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();

		sb.append("select distinct t from TCaChangeInfo t where t.isDelete =:isDelete");
		sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_CAChangeInfo' and cur.parentId = t.id ");
		sb.append(" and cur.approvalUserId=:userId)");

		map.put("userId", user.getId());
		map.put("isDelete", WebSiteDictionary.BYTE_NO);

		converQuerySQL(sb, info, map);
		sb.append(" order by t.createTime desc");

		return queryCaList(sb, map, pageNo, pageSize);
	}

	/**
	 * info must not be null; it reads startDate and endDate with an inclusive start and a strict
	 * end taken from getDateByCon(endDate, 1), and searches companyName alone.
	 */
	private void converQuerySQL(StringBuffer sb, TCaChangeInfo info, HashMap<String, Object> map) {
		if (info.getStartDate() != null) {
			sb.append(" and t.createTime >= :beginTime");
			map.put("beginTime", info.getStartDate());
		}
		if (info.getEndDate() != null) {
			sb.append(" and t.createTime < :endTime");
			map.put("endTime", CommonUtil.getDateByCon(info.getEndDate(), 1));
		}
		if (!StringUtil.isEmpty(info.getCompanyName())) {
			sb.append(" and t.companyName like :companyName escape '@'");
			map.put("companyName", "%" + replaceString(info.getCompanyName().trim()) + "%");
		}
		if (!StringUtil.isEmpty(info.getPersonName())) {
			sb.append(" and t.personName like :personName  escape '@'");
			map.put("personName", "%" + replaceString(info.getPersonName().trim()) + "%");
		}
	}

	private List<TCaChangeInfo> queryCaList(StringBuffer sb, HashMap<String, Object> map, int pageNo, int pageSize) throws Exception {
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Either argument set to -1 turns paging off; pageNo is 1-based, so page 2 of size 10
		// starts at row 10.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TCaChangeInfo> list = query.list();
		// Lazy collections are initialised before releaseSession so the returned records can be
		// read afterwards.
		buildLazy(list);
		releaseSession(session);
		return list;
	}

	private List<TCaChangeInfo> buildLazy(List<TCaChangeInfo> src) throws Exception {
		if (src == null || src.isEmpty()) {
			return src;
		}
		for (TCaChangeInfo es : src) {
			Hibernate.initialize(es.getCreditSet());
			Hibernate.initialize(es.getCurrentStatuss());
		}
		return src;
	}
	
}
