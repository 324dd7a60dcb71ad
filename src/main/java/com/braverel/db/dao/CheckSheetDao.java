/*
 * Queries statements of account (TCheckSheet) with their currency, detail lines, dispatch details,
 * dispatches and customer. It serves a paged list, a total count, one detailed record and a
 * customer's batch record. The list and count methods build the same filters into a StringBuffer,
 * collect named parameters in a map, and pass both to the inherited addRightControl before
 * setQueryParaments binds them. A filter added to only one of the two makes the page total
 * disagree with the rows shown. Criteria that are null, or whose isAuthorize is false, give null
 * or a zero count without a query.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCheckSheet;
import com.braverel.db.po.TCheckSheetBatch;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 对账单数据层
 */
@SuppressWarnings("unchecked")
public class CheckSheetDao extends BaseRightControlDao {

	/**
	 * 根据条件查找对账单列表
	 * 
	 * @param checkSheet 查询条件
	 * @param pageNo 要求显示第几页
	 * @param pageSize 每页显示多少条
	 * @return List<TCheckSheet> 根据条件查询出来的所有对账单
	 */
	public List<TCheckSheet> findBySearchCodition(TCheckSheet checkSheet, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		// Keeps only sheets whose batch updateTime equals the sheet's createdAt, and only detail
		// lines with isDelete 0. The always-true 1<>2 lets each later condition start with " and",
		// and distinct drops the repeated sheets that the detail fetch produces.
		sb.append("select distinct t from TCheckSheet t ")
			.append(" left join fetch t.TCurrency")
			.append(" left join fetch t.TCheckSheetDetails d")
			.append(" left join fetch d.TDispatchDetail v")
			.append(" left join fetch v.TDispatch")
			.append(" left join fetch t.TCustomer c")
			.append(" where 1<>2 and t.TCheckSheetBatch.updateTime = t.createdAt and d.isDelete = 0");
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Checked before any session is opened, so null or unauthorized criteria cost no query.
		if(checkSheet == null || !checkSheet.isAuthorize())
			return null;
		if(checkSheet.getCustomerId() != null){
			sb.append(" and t.customerId = :customerId");
			map.put("customerId", checkSheet.getCustomerId());
		}
		if(!StringUtil.isEmpty(checkSheet.getCustomerName())){
			sb.append(" and c.fullName = :customerName");
			// The customer name must match exactly, not as a pattern, after trimming.
			map.put("customerName", checkSheet.getCustomerName().trim());
		}
		if(checkSheet.getBeginDate() != null){
			sb.append(" and payDate >= :beginDate");
			map.put("beginDate", checkSheet.getBeginDate());
		}
		if(checkSheet.getEndDate() != null){
			sb.append(" and payDate <= :endDate");
			map.put("endDate", checkSheet.getEndDate());
		}
		// addRightControl gets the same buffer and map, so it must run after the filters and
		// before the order by clause is appended.
		addRightControl(checkSheet, sb, map);
		sb.append(" order by t.id desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Passing -1 for either value returns all rows; otherwise pages start at 1, so pageNo 3
		// with pageSize 20 skips 40 rows.
		if(pageNo != -1 && pageSize != -1){
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TCheckSheet> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 根据条件获取对账单总条数
	 * 
	 * @param checkSheet 查询条件
	 * @return Long 总条数
	 */
	public Long countBySearchCodition(TCheckSheet checkSheet) {
		StringBuffer sb = new StringBuffer();
		// count(distinct t.id) counts sheets, not joined detail rows, to match what the list query
		// returns; plain joins are enough because only the count is read.
		sb.append("select count(distinct t.id) from TCheckSheet t ")
			.append(" left join t.TCustomer c")
			.append(" left join t.TCheckSheetDetails d")
			.append(" left join d.TDispatchDetail v")
			.append(" where 1<>2 and t.TCheckSheetBatch.updateTime = t.createdAt and d.isDelete = 0");
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(checkSheet == null || !checkSheet.isAuthorize())
			return new Long(0);
		if(checkSheet.getCustomerId() != null){
			sb.append(" and customerId = :customerId");
			map.put("customerId", checkSheet.getCustomerId());
		}
		if(!StringUtil.isEmpty(checkSheet.getCustomerName())){
			sb.append(" and c.fullName = :customerName");
			map.put("customerName", checkSheet.getCustomerName().trim());
		}
		if(checkSheet.getBeginDate() != null){
			sb.append(" and payDate >= :beginDate");
			map.put("beginDate", checkSheet.getBeginDate());
		}
		if(checkSheet.getEndDate() != null){
			sb.append(" and payDate <= :endDate");
			map.put("endDate", checkSheet.getEndDate());
		}
		addRightControl(checkSheet, sb, map);
		Session session = getSession();
	
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long count = (Long) query.uniqueResult() ;
		releaseSession(session);
		return count;
	}

	/**
	 * 获取有对账单明细的对账单
	 * 
	 * @param checkSheet 查询条件
	 * @return TCheckSheet 根据条件查询出来
	 */
	public TCheckSheet findInfo(TCheckSheet checkSheet) {
		StringBuffer sb = new StringBuffer();
		// Has neither the batch-time filter nor the isDelete filter, so all detail lines are
		// fetched; rows may repeat the same sheet, and only the first is returned.
		sb.append("select t from TCheckSheet t ")
			.append(" left join fetch t.TCurrency")
			.append(" left join fetch t.TCheckSheetDetails d")
			.append(" left join fetch d.TDispatchDetail v")
			.append(" left join fetch v.TDispatch")
			.append(" left join fetch t.TCustomer c")
			.append(" where 1<>2");
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(checkSheet == null || !checkSheet.isAuthorize())
			return null;
		if(checkSheet.getCustomerId() != null){
			sb.append(" and t.customerId = :customerId");
			map.put("customerId", checkSheet.getCustomerId());
		}
		if(checkSheet.getId() != null){
			sb.append(" and t.id = :checkSheetId");
			map.put("checkSheetId", checkSheet.getId());
		}
		addRightControl(checkSheet, sb, map);
		Session session = getSession();
			Query query = session.createQuery(sb.toString());
			setQueryParaments(query, map);
			List<TCheckSheet> checkSheetList = query.list();
		releaseSession(session);
		if(checkSheetList == null || checkSheetList.isEmpty())
			return null;
		return checkSheetList.get(0);
	}
	
	
	public TCheckSheetBatch findCheckSheetBatch(Integer customerId){
		StringBuffer sb = new StringBuffer();
		sb.append(" select t ")
			.append("from TCheckSheetBatch t")
			.append(" where 1<>2");
		HashMap<String, Object> map = new HashMap<String, Object>();
		Session session = getSession();
		// With no customerId the query has no filter, and uniqueResult throws whenever more than
		// one batch matches.
		if(customerId != null) {
			sb.append(" and t.customerId = :customerId");
			map.put("customerId", customerId);
		}
	
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		TCheckSheetBatch checkSheetBatch = (TCheckSheetBatch) query.uniqueResult();
		releaseSession(session);
		return checkSheetBatch;
	}
	
	
}
