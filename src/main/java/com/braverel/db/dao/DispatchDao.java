/*
 * Runs HQL queries over dispatch headers (TDispatch) and their detail lines (TDispatchDetail),
 * returning pages, totals, single records and sums. Each method starts from a fixed base query and
 * reads filter values from a TDispatch used as a probe. For each filter value that is set, it
 * appends an " and ..." clause and puts the matching named parameter into a HashMap. It then opens
 * a session, binds the map with setQueryParaments, runs the query and hands the session back with
 * releaseSession. Most methods first require an authorized probe. For users who are not super
 * managers, they pass the builder and map to addRightControl before any ordering or grouping. The
 * paged list methods pair with count methods that use the same filters, so a page and its total
 * describe the same rows.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TDispatchDetail;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;

/**
 * Every method builds its own StringBuffer and parameter map locally, so calls share no query text
 * or parameters.
 */
public class DispatchDao extends BaseRightControlDao {

	/**
	 * Returns a page of dispatches, newest dispatch date first, with details, customer and
	 * currency fetched. pageNo counts from 1, and -1 in either paging argument returns every
	 * match. A null or unauthorized probe gives null, not an empty list.
	 */
	public List<TDispatch> findDispatchList(TDispatch dispatch, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		// Alias v is the fetched detail collection, so the detail filters below keep a dispatch
		// when any of its details matches. Every result is also limited to isCogobuy=1.
		sb.append(" from TDispatch t").append(" left join fetch t.TDispatchDetails v")
				.append(" left join fetch t.TCustomer c").append(" left join fetch t.TCurrency")
				.append(" where t.isCogobuy=1");

		// Only the base text has been built at this point and no session is open yet, so returning
		// here costs nothing.
		if (dispatch == null || !dispatch.isAuthorize())
			return null;

		// One trimmed parameter is tested against both the inventory code and the customer's
		// inventory code.
		if (!StringUtil.isEmpty(dispatch.getInventoryCode())) {
			sb.append(" and (v.inventoryCode = :inventoryCode or v.customerInventoryCode = :inventoryCode)");
			map.put("inventoryCode", dispatch.getInventoryCode().trim());
		}

		if (!StringUtil.isEmpty(dispatch.getInventoryClassName())) {
			sb.append(" and v.TInventory.TInventoryClass.name = :inventoryClassName");
			map.put("inventoryClassName", dispatch.getInventoryClassName().trim());
		}

		if (dispatch.getCustomerId() != null) {
			sb.append(" and t.customerId = :customerId");
			map.put("customerId", dispatch.getCustomerId());
		}

		// The start and end bounds are both inclusive, and each can be set without the other.
		if (dispatch.getDispatchDate() != null) {
			sb.append(" and t.dispatchDate >= :dispatchDate");
			map.put("dispatchDate", dispatch.getDispatchDate());
		}

		if (dispatch.getDispatchDateEnd() != null) {
			sb.append(" and t.dispatchDate <= :dispatchDateEnd");
			map.put("dispatchDateEnd", dispatch.getDispatchDateEnd());
		}

		// A status of -1 is treated like null and adds no status filter.
		if (dispatch.getStatus() != null && dispatch.getStatus() != -1) {
			sb.append(" and t.status = :status");
			map.put("status", dispatch.getStatus());
		}

		if (dispatch.getTCurrency() != null && dispatch.getTCurrency().getId() != null) {
			sb.append(" and t.TCurrency.id = :currencyId");
			map.put("currencyId", dispatch.getTCurrency().getId());
		}

		// The number is matched anywhere in the text: "A12 " is trimmed and becomes "%A12%". The
		// check only rejects the exact empty string, so a value of only spaces becomes "%%".
		if (dispatch.getDispatchNumber() != null && !dispatch.getDispatchNumber().equals("")) {
			sb.append(" and t.dispatchNumber like :dispatchNumber");
			map.put("dispatchNumber", "%" + dispatch.getDispatchNumber().trim() + "%");
		}

		// The text held in customerCode is searched in the customer's full name, short name and
		// code through a single parameter. For example, "abc" keeps a dispatch if any of the three
		// contains abc.
		if (dispatch.getTCustomer() != null && dispatch.getTCustomer().getCustomerCode() != null
				&& !dispatch.getTCustomer().getCustomerCode().equals("")) {
			sb.append(" and (t.TCustomer.fullName like :fullName").append(" or t.TCustomer.shortName like :fullName")
					.append(" or t.TCustomer.customerCode like :fullName)");
			map.put("fullName", "%" + dispatch.getTCustomer().getCustomerCode().trim() + "%");
		}

		// 根据登录用户在cogobuy人员权限设置setting，显示用户有权限看到的购销单
		// 如果这个用户不是Super Manager,就要加上人员权限进行控制
		if (dispatch.getAdminLoginUser() != null && !dispatch.getAdminLoginUser().isSuperManager())
			addRightControl(dispatch, sb, map);

		// Ordering is appended after the optional addRightControl call, so any text that call adds
		// lands before "order by" and stays in the where clause.
		sb.append(" order by t.dispatchDate desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		// Fetching the details collection yields one row per detail. DISTINCT_ROOT_ENTITY folds
		// these rows back into one TDispatch each.
		query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		setQueryParaments(query, map);
		if (pageNo != -1 && pageSize != -1) {
			// Example: pageNo 3 with pageSize 20 skips 40 rows and returns rows 41–60.
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TDispatch> list = query.list();
		releaseSession(session);
		return list;
	}

	@SuppressWarnings("unchecked")
	public Long findDispatchCount(TDispatch dispatch) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		// The left join gives one row per detail, so the query counts distinct dispatches. A
		// dispatch with three matching details therefore counts once. The join is not fetched
		// because only the number is needed.
		sb.append("select count(distinct t) from TDispatch t left join t.TDispatchDetails v where isCogobuy=1");

		if (dispatch == null || !dispatch.isAuthorize())
			return new Long(0);

		if (dispatch.getCustomerId() != null) {
			sb.append(" and t.customerId = :customerId");
			map.put("customerId", dispatch.getCustomerId());
		}

		if (!StringUtil.isEmpty(dispatch.getInventoryCode())) {
			sb.append(" and (v.inventoryCode = :inventoryCode or v.customerInventoryCode = :inventoryCode)");
			map.put("inventoryCode", dispatch.getInventoryCode().trim());
		}

		if (!StringUtil.isEmpty(dispatch.getInventoryClassName())) {
			sb.append(" and v.TInventory.TInventoryClass.name = :inventoryClassName");
			map.put("inventoryClassName", dispatch.getInventoryClassName().trim());
		}

		if (dispatch.getDispatchDate() != null) {
			sb.append(" and t.dispatchDate >= :dispatchDate");
			map.put("dispatchDate", dispatch.getDispatchDate());
		}

		if (dispatch.getDispatchDateEnd() != null) {
			sb.append(" and t.dispatchDate <= :dispatchDateEnd");
			map.put("dispatchDateEnd", dispatch.getDispatchDateEnd());
		}

		if (dispatch.getStatus() != null && dispatch.getStatus() != -1) {
			sb.append(" and t.status = :status");
			map.put("status", dispatch.getStatus());
		}

		if (dispatch.getTCurrency() != null && dispatch.getTCurrency().getId() != null) {
			sb.append(" and t.TCurrency.id = :currencyId");
			map.put("currencyId", dispatch.getTCurrency().getId());
		}

		if (dispatch.getDispatchNumber() != null && !dispatch.getDispatchNumber().equals("")) {
			sb.append(" and t.dispatchNumber like :dispatchNumber");
			map.put("dispatchNumber", "%" + dispatch.getDispatchNumber().trim() + "%");
		}

		if (dispatch.getTCustomer() != null && dispatch.getTCustomer().getCustomerCode() != null
				&& !dispatch.getTCustomer().getCustomerCode().equals("")) {
			sb.append(" and (t.TCustomer.fullName like :fullName").append(" or t.TCustomer.shortName like :fullName")
					.append(" or t.TCustomer.customerCode like :fullName)");
			map.put("fullName", "%" + dispatch.getTCustomer().getCustomerCode().trim() + "%");
		}

		// 根据登录用户在cogobuy人员权限设置setting，显示用户有权限看到的购销单
		// 如果这个用户不是Super Manager,就要加上人员权限进行控制
		if (dispatch.getAdminLoginUser() != null && !dispatch.getAdminLoginUser().isSuperManager())
			addRightControl(dispatch, sb, map);

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		setQueryParaments(query, map);
		// An aggregate count with no grouping yields exactly one Long row.
		Long count = (Long) query.uniqueResult();
		releaseSession(session);
		return count;
	}

	/**
	 * 分页查询购销单明细
	 */
	@SuppressWarnings("unchecked")
	public List<TDispatchDetail> findDispatchDetailList(TDispatch dispatch, int pageNo, int pageSize) {
		// Returns a page of detail lines rather than dispatches. Each detail comes with its
		// dispatch, and that dispatch's currency and customer, fetched. Ordering and paging rules
		// are the same as in findDispatchList.
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		// Rooted at the detail, so each result row is one detail. For that reason no distinct
		// transformer is set below.
		sb.append(" from TDispatchDetail v").append(" left join fetch v.TDispatch t")
				.append(" left join fetch t.TCurrency ").append(" left join fetch t.TCustomer ")
				.append(" where  t.isCogobuy=1");

		if (dispatch == null || !dispatch.isAuthorize())
			return null;

		if (!StringUtil.isEmpty(dispatch.getInventoryCode())) {
			sb.append(" and (v.inventoryCode = :inventoryCode or v.customerInventoryCode = :inventoryCode)");
			map.put("inventoryCode", dispatch.getInventoryCode().trim());
		}

		if (!StringUtil.isEmpty(dispatch.getInventoryClassName())) {
			sb.append(" and v.TInventory.TInventoryClass.name = :inventoryClassName");
			map.put("inventoryClassName", dispatch.getInventoryClassName().trim());
		}

		if (dispatch.getCustomerId() != null) {
			sb.append(" and t.customerId = :customerId");
			map.put("customerId", dispatch.getCustomerId());
		}

		if (dispatch.getDispatchDate() != null) {
			sb.append(" and t.dispatchDate >= :dispatchDate");
			map.put("dispatchDate", dispatch.getDispatchDate());
		}

		if (dispatch.getDispatchDateEnd() != null) {
			sb.append(" and t.dispatchDate <= :dispatchDateEnd");
			map.put("dispatchDateEnd", dispatch.getDispatchDateEnd());
		}

		if (dispatch.getStatus() != null && dispatch.getStatus() != -1) {
			sb.append(" and t.status = :status");
			map.put("status", dispatch.getStatus());
		}

		if (dispatch.getTCurrency() != null && dispatch.getTCurrency().getId() != null) {
			sb.append(" and t.TCurrency.id = :currencyId");
			map.put("currencyId", dispatch.getTCurrency().getId());
		}

		if (dispatch.getDispatchNumber() != null && !dispatch.getDispatchNumber().equals("")) {
			sb.append(" and t.dispatchNumber like :dispatchNumber");
			map.put("dispatchNumber", "%" + dispatch.getDispatchNumber().trim() + "%");
		}

		if (dispatch.getTCustomer() != null && dispatch.getTCustomer().getCustomerCode() != null
				&& !dispatch.getTCustomer().getCustomerCode().equals("")) {
			sb.append(" and (t.TCustomer.fullName like :fullName").append(" or t.TCustomer.shortName like :fullName")
					.append(" or t.TCustomer.customerCode like :fullName)");
			map.put("fullName", "%" + dispatch.getTCustomer().getCustomerCode().trim() + "%");
		}

		// Detail ids, sale type ids and tax rates each filter with "in" only when their collection
		// is non-null.
		if (dispatch.getDetailIds() != null) {
			sb.append(" and v.id in (:detailIds)");
			map.put("detailIds", dispatch.getDetailIds());
		}

		if (dispatch.getSaleTypeIds() != null) {
			sb.append(" and t.TSaleType.id in (:saleTypeIds)");
			map.put("saleTypeIds", dispatch.getSaleTypeIds());
		}

		if (dispatch.getTaxRates() != null) {
			sb.append(" and t.taxRate in (:taxRates)");
			map.put("taxRates", dispatch.getTaxRates());
		}

		// This filters on the detail's own status (v.status), not the header's t.status. BYTE_YES
		// requires an equal status. BYTE_NO also accepts a null status, so details never marked
		// count as not invoiced. Any other value adds no filter.
		if (dispatch.getIsInvoice() != null) {
			if (WebSiteDictionary.BYTE_YES.equals(dispatch.getIsInvoice())) {
				sb.append(" and v.status =:isInvoice");
				map.put("isInvoice", dispatch.getIsInvoice());
			}
			if (WebSiteDictionary.BYTE_NO.equals(dispatch.getIsInvoice())) {
				sb.append(" and (v.status is null or v.status =:isInvoice)");
				map.put("isInvoice", dispatch.getIsInvoice());
			}
		}

		// The ledger must match exactly, and the value is not trimmed, unlike the code filters.
		if (!StringUtil.isEmpty(dispatch.getLedger())) {
			sb.append(" and t.ledger = :ledger");
			map.put("ledger", dispatch.getLedger());
		}

		// 根据登录用户在cogobuy人员权限设置setting，显示用户有权限看到的购销单
		// 如果这个用户不是Super Manager,就要加上人员权限进行控制
		if (dispatch.getAdminLoginUser() != null && !dispatch.getAdminLoginUser().isSuperManager())
			addRightControl(dispatch, sb, map);

		// Adding t.id as a tie-breaker keeps dispatches that share a date in a fixed order from
		// one page to the next.
		sb.append(" order by t.dispatchDate desc, t.id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TDispatchDetail> list = query.list();
		releaseSession(session);
		return list;
	}

	@SuppressWarnings("unchecked")
	public Long findDispatchDetailCount(TDispatch dispatch) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		// This is a plain join rather than a fetch, because the count loads no entities.
		sb.append("select count(*) from TDispatchDetail v").append(" left join v.TDispatch t")
				.append(" where  t.isCogobuy=1");

		if (dispatch == null || !dispatch.isAuthorize())
			return new Long(0);

		if (!StringUtil.isEmpty(dispatch.getInventoryCode())) {
			sb.append(" and (v.inventoryCode = :inventoryCode or v.customerInventoryCode = :inventoryCode)");
			map.put("inventoryCode", dispatch.getInventoryCode().trim());
		}

		if (!StringUtil.isEmpty(dispatch.getInventoryClassName())) {
			sb.append(" and v.TInventory.TInventoryClass.name = :inventoryClassName");
			map.put("inventoryClassName", dispatch.getInventoryClassName().trim());
		}

		if (dispatch.getCustomerId() != null) {
			sb.append(" and t.customerId = :customerId");
			map.put("customerId", dispatch.getCustomerId());
		}

		if (dispatch.getDispatchDate() != null) {
			sb.append(" and t.dispatchDate >= :dispatchDate");
			map.put("dispatchDate", dispatch.getDispatchDate());
		}

		if (dispatch.getDispatchDateEnd() != null) {
			sb.append(" and t.dispatchDate <= :dispatchDateEnd");
			map.put("dispatchDateEnd", dispatch.getDispatchDateEnd());
		}

		if (dispatch.getStatus() != null && dispatch.getStatus() != -1) {
			sb.append(" and t.status = :status");
			map.put("status", dispatch.getStatus());
		}

		if (dispatch.getTCurrency() != null && dispatch.getTCurrency().getId() != null) {
			sb.append(" and t.TCurrency.id = :currencyId");
			map.put("currencyId", dispatch.getTCurrency().getId());
		}

		if (dispatch.getDispatchNumber() != null && !dispatch.getDispatchNumber().equals("")) {
			sb.append(" and t.dispatchNumber like :dispatchNumber");
			map.put("dispatchNumber", "%" + dispatch.getDispatchNumber().trim() + "%");
		}

		if (dispatch.getTCustomer() != null && dispatch.getTCustomer().getCustomerCode() != null
				&& !dispatch.getTCustomer().getCustomerCode().equals("")) {
			sb.append(" and (t.TCustomer.fullName like :fullName").append(" or t.TCustomer.shortName like :fullName")
					.append(" or t.TCustomer.customerCode like :fullName)");
			map.put("fullName", "%" + dispatch.getTCustomer().getCustomerCode().trim() + "%");
		}

		if (dispatch.getDetailIds() != null) {
			sb.append(" and v.id in (:detailIds)");
			map.put("detailIds", dispatch.getDetailIds());
		}

		if (dispatch.getSaleTypeIds() != null) {
			sb.append(" and t.TSaleType.id in (:saleTypeIds)");
			map.put("saleTypeIds", dispatch.getSaleTypeIds());
		}

		if (dispatch.getTaxRates() != null) {
			sb.append(" and t.taxRate in (:taxRates)");
			map.put("taxRates", dispatch.getTaxRates());
		}

		if (dispatch.getIsInvoice() != null) {
			if (WebSiteDictionary.BYTE_YES.equals(dispatch.getIsInvoice())) {
				sb.append(" and v.status =:isInvoice");
				map.put("isInvoice", dispatch.getIsInvoice());
			}
			if (WebSiteDictionary.BYTE_NO.equals(dispatch.getIsInvoice())) {
				sb.append(" and (v.status is null or v.status =:isInvoice)");
				map.put("isInvoice", dispatch.getIsInvoice());
			}
		}

		if (!StringUtil.isEmpty(dispatch.getLedger())) {
			sb.append(" and t.ledger = :ledger");
			map.put("ledger", dispatch.getLedger());
		}

		// 根据登录用户在cogobuy人员权限设置setting，显示用户有权限看到的购销单
		// 如果这个用户不是Super Manager,就要加上人员权限进行控制
		if (dispatch.getAdminLoginUser() != null && !dispatch.getAdminLoginUser().isSuperManager())
			addRightControl(dispatch, sb, map);

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long count = (Long) query.uniqueResult();
		releaseSession(session);
		return count;
	}

	/**
	 * 查询购销单明细
	 */
	@SuppressWarnings("unchecked")
	public List<TDispatchDetail> findDispatchDetailList(TDispatch dispatch) {
		// Returns every detail of one dispatch, optionally limited to certain inventory classes,
		// without paging. It checks neither authorization nor isCogobuy and adds no right control.
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		// "1<>2" is always true, so every optional filter can begin with " and" whether or not
		// another filter came before it.
		sb.append(" from TDispatchDetail t where 1<>2");

		// A null probe gives null. A probe with no id and no class list adds no filter, so every
		// detail row is returned.
		if (dispatch == null)
			return null;

		if (dispatch.getId() != null) {
			sb.append(" and t.dispatchId = :dispatchId");
			map.put("dispatchId", dispatch.getId());
		}
		// An empty class list is skipped like null, so the "in" clause is never given an empty
		// list.
		if (dispatch.getInventoryClassIdList() != null && !dispatch.getInventoryClassIdList().isEmpty()) {
			sb.append(" and t.TInventory.TInventoryClass.id in (:inventoryClassIdList)");
			map.put("inventoryClassIdList", dispatch.getInventoryClassIdList());
		}

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<TDispatchDetail> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询购销单
	 */
	public TDispatch findDispatch(TDispatch dispatch) {

		// Loads one dispatch for display, with details, customer, supplier, shipping address and
		// the other related records fetched. It uses exact-match filters and the same
		// authorization and right-control rules as the list methods.
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		// All of these related records are fetched in this one query so they are loaded before the
		// session is released.
		sb.append(" from TDispatch t").append(" left join fetch t.TDispatchDetails v")
				.append(" left join fetch t.TCurrency ").append(" left join fetch t.TCustomer c")
				.append(" left join fetch c.TCustomerDetails").append(" left join fetch t.TShippingType ")
				.append(" left join fetch t.TPayCondition ").append(" left join fetch t.TSaleType ")
				.append(" left join fetch t.TDepartment ").append(" left join fetch t.TPerson ")
				.append(" left join fetch t.TSupplierInfo su").append(" left join fetch su.TSupplierDetails")
				.append(" left join fetch t.TCustomerShipAddress s").append(" left join fetch s.TCustomerContact")
				.append(" where t.isCogobuy=1");

		if (dispatch == null || !dispatch.isAuthorize())
			return null;

		if (dispatch.getCustomerId() != null) {
			sb.append(" and t.customerId = :customerId");
			map.put("customerId", dispatch.getCustomerId());
		}

		// Unlike the list methods, the trimmed number must match exactly, with no wildcards added.
		if (dispatch.getDispatchNumber() != null && !dispatch.getDispatchNumber().equals("")) {
			sb.append(" and t.dispatchNumber = :dispatchNumber");
			map.put("dispatchNumber", dispatch.getDispatchNumber().trim());
		}

		if (dispatch.getId() != null) {
			sb.append(" and t.id = :id");
			map.put("id", dispatch.getId());
		}
		// 根据登录用户在cogobuy人员权限设置setting，显示用户有权限看到的购销单
		// 如果这个用户不是Super Manager,就要加上人员权限进行控制
		if (dispatch.getAdminLoginUser() != null && !dispatch.getAdminLoginUser().isSuperManager())
			addRightControl(dispatch, sb, map);

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		// uniqueResult gives null when nothing matches and throws if more than one dispatch
		// matches. With only customerId set, several dispatches can qualify.
		TDispatch dispatch2 = (TDispatch) query.uniqueResult();
		releaseSession(session);
		return dispatch2;
	}

	/**
	 * Totals the matching detail lines per currency, using the same filters as findDispatchList. A
	 * null or unauthorized probe gives null.
	 */
	@SuppressWarnings("unchecked")
	public List<Object[]> countDispatch(TDispatch dispatch) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		// Each row is [sum of quantity, sum of taxSum, sum of payment, currency name]. max() only
		// picks out the name, since rows are grouped by currency id. For example, details in two
		// currencies produce two rows.
		sb.append("select sum(v.quantity), sum(v.taxSum), sum(v.payment), max(t.TCurrency.currencyName)")
				.append("from TDispatchDetail v left join v.TDispatch t").append(" where t.isCogobuy=1 ");

		if (dispatch == null || !dispatch.isAuthorize())
			return null;

		if (!StringUtil.isEmpty(dispatch.getInventoryCode())) {
			sb.append(" and (v.inventoryCode = :inventoryCode or v.customerInventoryCode = :inventoryCode)");
			map.put("inventoryCode", dispatch.getInventoryCode().trim());
		}

		if (!StringUtil.isEmpty(dispatch.getInventoryClassName())) {
			sb.append(" and v.TInventory.TInventoryClass.name = :inventoryClassName");
			map.put("inventoryClassName", dispatch.getInventoryClassName().trim());
		}

		if (dispatch.getCustomerId() != null) {
			sb.append(" and t.customerId = :customerId");
			map.put("customerId", dispatch.getCustomerId());
		}

		if (dispatch.getDispatchDate() != null) {
			sb.append(" and t.dispatchDate >= :dispatchDate");
			map.put("dispatchDate", dispatch.getDispatchDate());
		}

		if (dispatch.getDispatchDateEnd() != null) {
			sb.append(" and t.dispatchDate <= :dispatchDateEnd");
			map.put("dispatchDateEnd", dispatch.getDispatchDateEnd());
		}

		if (dispatch.getStatus() != null && dispatch.getStatus() != -1) {
			sb.append(" and t.status = :status");
			map.put("status", dispatch.getStatus());
		}

		if (dispatch.getTCurrency() != null && dispatch.getTCurrency().getId() != null) {
			sb.append(" and t.TCurrency.id = :currencyId");
			map.put("currencyId", dispatch.getTCurrency().getId());
		}

		if (dispatch.getDispatchNumber() != null && !dispatch.getDispatchNumber().equals("")) {
			sb.append(" and t.dispatchNumber like :dispatchNumber");
			map.put("dispatchNumber", "%" + dispatch.getDispatchNumber().trim() + "%");
		}

		if (dispatch.getTCustomer() != null && dispatch.getTCustomer().getCustomerCode() != null
				&& !dispatch.getTCustomer().getCustomerCode().equals("")) {
			sb.append(" and (t.TCustomer.fullName like :fullName").append(" or t.TCustomer.shortName like :fullName")
					.append(" or t.TCustomer.customerCode like :fullName)");
			map.put("fullName", "%" + dispatch.getTCustomer().getCustomerCode().trim() + "%");
		}

		// 根据登录用户在cogobuy人员权限设置setting，显示用户有权限看到的购销单
		// 如果这个用户不是Super Manager,就要加上人员权限进行控制
		if (dispatch.getAdminLoginUser() != null && !dispatch.getAdminLoginUser().isSuperManager())
			addRightControl(dispatch, sb, map);

		// Grouping is appended after the optional right-control text, so that text stays inside
		// the where clause.
		sb.append(" group by t.TCurrency.id");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<Object[]> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 客户审核 获取发货记录
	 */
	public List<TDispatch> reviewDispatch(TDispatch dispatch,int pageNo, int pageSize) {
		// Returns a page of dispatches for one customer, with the same related records fetched as
		// in findDispatch. It has no authorization check, no isCogobuy filter and no right
		// control. A null probe, or one without a customer id, lists every dispatch.
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		// Here alias v is the shipping address, not the detail lines that v names in the other
		// methods.
		sb.append(" from TDispatch t").append(" left join fetch t.TDispatchDetails")
				.append(" left join fetch t.TCurrency ").append(" left join fetch t.TCustomer c")
				.append(" left join fetch c.TCustomerDetails").append(" left join fetch t.TShippingType ")
				.append(" left join fetch t.TPayCondition ").append(" left join fetch t.TSaleType ")
				.append(" left join fetch t.TDepartment ").append(" left join fetch t.TPerson ")
				.append(" left join fetch t.TSupplierInfo su").append(" left join fetch su.TSupplierDetails")
				.append(" left join fetch t.TCustomerShipAddress v").append(" left join fetch v.TCustomerContact")
				.append(" where 1<>2");

		// The customer is matched by the id of the TCustomer object, not by the probe's customerId
		// field.
		if (dispatch != null && dispatch.getTCustomer() != null && dispatch.getTCustomer().getId() != null) {
			sb.append(" and t.TCustomer.id = :customerId");
			map.put("customerId", dispatch.getTCustomer().getId());
		}

		sb.append(" order by t.dispatchDate desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		// The details collection is fetched, so this transformer is again needed to collapse
		// repeated dispatch rows into one each.
		query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		setQueryParaments(query, map);

		// Paging works as in findDispatchList: it counts pages from 1, and -1 turns it off.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TDispatch> dispatchList = query.list();
		releaseSession(session);
		return dispatchList;
	}

	/**
	 * 按物料编码汇总发货数量
	 */
	@SuppressWarnings("unchecked")
	public List<Object[]> countDispatchQuantity(TDispatch dispatch) {


		StringBuffer sb = new StringBuffer();
		// The inventory code list is required. A null probe, or a null or empty list, returns null
		// before any query text or parameters are built.
		if (dispatch == null || dispatch.getInventoryCodeList() == null || dispatch.getInventoryCodeList().isEmpty())
			return null;

		HashMap<String, Object> map = new HashMap<String, Object>();

		// Each row is [inventory code, total quantity]. max() only returns the grouped code. For
		// example, code A shipped in lines of 5 and 7 within the date range gives the row (A, 12).
		sb.append("select max(v.inventoryCode), sum(v.quantity)").append(" from TDispatchDetail v left join v.TDispatch t")
				.append(" where v.inventoryCode in (:inventoryCodeList) ");
		// This parameter is always bound, because the "in" clause is part of the base query.
		map.put("inventoryCodeList", dispatch.getInventoryCodeList());

		// The date bounds are inclusive and come from the joined dispatch. This method applies no
		// authorization, isCogobuy or right-control filter.
		if (dispatch.getDispatchDate() != null) {
			sb.append(" and t.dispatchDate >= :dispatchDate");
			map.put("dispatchDate", dispatch.getDispatchDate());
		}

		if (dispatch.getDispatchDateEnd() != null) {
			sb.append(" and t.dispatchDate <= :dispatchDateEnd");
			map.put("dispatchDateEnd", dispatch.getDispatchDateEnd());
		}

		// Grouping by code gives one row per requested code that has matching details. Codes with
		// no matching details produce no row.
		sb.append(" group by v.inventoryCode");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<Object[]> list = query.list();
		releaseSession(session);
		return list;

	}
}
