/*
 * Builds HQL over TApplyInvoice and runs it through BaseDao's named-parameter helpers. Every list
 * and count method starts from the same base clause, then hands its StringBuffer and a fresh
 * parameter map to converSqlByApply or converSqlByYet, which append the optional filters and put
 * their values under matching names. The searchList flag appends ordering only for list queries,
 * so a count never carries an order by, and the submitted-row count shares singleSerial with the
 * paged list so totals match pages. For the login user, converSqlByYet runs a second query to look
 * up role types.
 */
package com.braverel.db.dao;

import com.braverel.db.po.RoleType;
import com.braverel.db.po.TApplyInvoice;
import com.braverel.service.IApplyInvoiceService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

/**
 * Invoice and statement-of-account application rows (TApplyInvoice) that carry an ERP licence
 * code. Pending rows ("apply") have no status or status 0; submitted rows ("yet") have status 1
 * and a serial. Each list query has a count query built from the same condition method.
 */
public class ApplyInvoiceDao extends BaseDao {

	/**
	 * 按Id查找实体
	 */
	public TApplyInvoice find(Integer id) throws Exception {
		// A null id returns null without querying.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer("from TApplyInvoice as ai where ai.id = :id");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		// No paging; when several rows match, the first is returned.
		List<?> list = queryList(sb, map, -1, -1);
		return list.isEmpty() ? null : (TApplyInvoice) list.get(0);
	}

	/**
	 * 按流水号查找已申请的条目（连同对账公司）
	 */
	@SuppressWarnings("unchecked")
	public List<TApplyInvoice> findBySerial(String serial) throws Exception {
		// A null or empty serial returns null, not an empty list.
		if (StringUtil.isEmpty(serial)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The fetch join loads each row's soaCompany in the same query, so it is readable after
		// queryList releases the session; the left join keeps rows without one.
		sb.append("from TApplyInvoice as ai left join fetch ai.soaCompany as soa");
		sb.append(" where ai.serial = :serial and ai.status = :status");
		sb.append(" order by ai.dispatchNumber desc");
		map.put("serial", serial);
		map.put("status", WebSiteDictionary.BYTE_YES);
		return queryList(sb, map, -1, -1);
	}

	/**
	 * 按条件查找——待申请；pageNo从1开始，-1不分页
	 */
	@SuppressWarnings("unchecked")
	public List<TApplyInvoice> findListByApply(TApplyInvoice applyInvoice, int pageNo, int pageSize) throws Exception {
		// A null condition gives a null list here but 0 from the matching count method.
		if (applyInvoice == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from TApplyInvoice as ai where ai.erpLicensecode is not null");
		converSqlByApply(applyInvoice, sb, map, true);
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * 按条件计数——待申请
	 */
	public Long findCountByApply(TApplyInvoice applyInvoice) throws Exception {
		if (applyInvoice == null) {
			return 0L;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select count(*) from TApplyInvoice as ai where ai.erpLicensecode is not null");
		converSqlByApply(applyInvoice, sb, map, false);
		return queryCount(sb, map);
	}

	/**
	 * 按条件查找——已申请，每个流水号只取一条（id最大的）；pageNo从1开始，-1不分页
	 */
	@SuppressWarnings("unchecked")
	public List<TApplyInvoice> findListByYet(TApplyInvoice applyInvoice, int pageNo, int pageSize) throws Exception {
		if (applyInvoice == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from TApplyInvoice as ai where ai.erpLicensecode is not null");
		// true, true: ordered by serial, one row per serial.
		converSqlByYet(applyInvoice, sb, map, true, true);
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * 按条件计数——已申请（按流水号计）
	 */
	public Long findCountByYet(TApplyInvoice applyInvoice) throws Exception {
		if (applyInvoice == null) {
			return 0L;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select count(*) from TApplyInvoice as ai where ai.erpLicensecode is not null");
		// singleSerial is true here as in findListByYet, so the total counts serials and matches
		// the paged rows.
		converSqlByYet(applyInvoice, sb, map, false, true);
		return queryCount(sb, map);
	}

	/**
	 * 按条件查找所有已申请条目（不分页，不按流水号去重），用于下载
	 */
	@SuppressWarnings("unchecked")
	public List<TApplyInvoice> findAllListByYet(TApplyInvoice applyInvoice) throws Exception {
		if (applyInvoice == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from TApplyInvoice as ai where ai.erpLicensecode is not null");
		// singleSerial false returns every row of each matching serial, ordered by serial.
		converSqlByYet(applyInvoice, sb, map, true, false);
		return queryList(sb, map, -1, -1);
	}

	/**
	 * 待申请页面查询条件
	 */
	private void converSqlByApply(TApplyInvoice applyInvoice, StringBuffer sb, HashMap<String, Object> map,
			boolean searchList) {
		// 未申请
		sb.append(" and (ai.status is null or ai.status = :status)");
		// Rows never given a status count as pending alongside those set to BYTE_NO.
		map.put("status", WebSiteDictionary.BYTE_NO);

		if (!StringUtil.isEmpty(applyInvoice.getLedger())) {
			sb.append(" and ai.ledger = :ledger");
			map.put("ledger", applyInvoice.getLedger());
		}
		// 只列出指定的销售类型
		if (applyInvoice.getSaleTypeNames() != null && !applyInvoice.getSaleTypeNames().isEmpty()) {
			// The list is bound with setParameterList; an empty list adds no condition, so it
			// widens the result rather than emptying it.
			sb.append(" and ai.erpSaleTypeName in (:erpSaleTypeNames)");
			map.put("erpSaleTypeNames", applyInvoice.getSaleTypeNames());
		}
		// 只列出指定的税率
		if (applyInvoice.getTaxRates() != null && !applyInvoice.getTaxRates().isEmpty()) {
			sb.append(" and ai.taxRate in (:taxRates)");
			map.put("taxRates", applyInvoice.getTaxRates());
		}
		// 出库日期，终止日期当天包含在内
		if (applyInvoice.getStartDate() != null) {
			sb.append(" and ai.dispatchDate >= :startDate");
			map.put("startDate", applyInvoice.getStartDate());
		}
		if (applyInvoice.getEndDate() != null) {
			sb.append(" and ai.dispatchDate < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(applyInvoice.getEndDate(), 1));
		}
		// 制单人
		if (!StringUtil.isEmpty(applyInvoice.getOrderPerson())) {
			sb.append(" and ai.orderPerson like :orderPerson escape '@'");
			// replaceString puts '@' before %, _, [ and @, matching the declared escape, and the %
			// on each side makes it a contains match: input "50%" becomes "%50@%%" and matches a
			// literal 50% anywhere.
			map.put("orderPerson", "%" + replaceString(applyInvoice.getOrderPerson().trim()) + "%");
		}
		// 客户名称
		if (!StringUtil.isEmpty(applyInvoice.getCustomerName())) {
			sb.append(" and ai.erpCustomerName like :erpCustomerName escape '@'");
			map.put("erpCustomerName", "%" + replaceString(applyInvoice.getCustomerName().trim()) + "%");
		}
		// 出库单号
		if (!StringUtil.isEmpty(applyInvoice.getDispatchNumber())) {
			sb.append(" and ai.dispatchNumber like :dispatchNumber escape '@'");
			map.put("dispatchNumber", "%" + replaceString(applyInvoice.getDispatchNumber().trim()) + "%");
		}
		// 业务员
		if (!StringUtil.isEmpty(applyInvoice.getPersonName())) {
			sb.append(" and ai.erpPersonName like :erpPersonName escape '@'");
			map.put("erpPersonName", "%" + replaceString(applyInvoice.getPersonName().trim()) + "%");
		}
		if (searchList) {
			sb.append(" order by ai.dispatchNumber desc");
		}
	}

	/**
	 * 已申请页面查询条件
	 * @param singleSerial 每个流水号只取id最大的一条；false 取流水号下所有条目
	 */
	private void converSqlByYet(TApplyInvoice applyInvoice, StringBuffer sb, HashMap<String, Object> map,
			boolean searchList, boolean singleSerial) throws Exception {
		// 已申请
		sb.append(" and ai.status = :status");
		map.put("status", WebSiteDictionary.BYTE_YES);

		if (!StringUtil.isEmpty(applyInvoice.getLedger())) {
			sb.append(" and ai.ledger = :ledger");
			map.put("ledger", applyInvoice.getLedger());
		}
		// 申请日期，终止日期当天包含在内
		if (applyInvoice.getStartDate() != null) {
			sb.append(" and ai.applyDate >= :startDate");
			map.put("startDate", applyInvoice.getStartDate());
		}
		if (applyInvoice.getEndDate() != null) {
			sb.append(" and ai.applyDate < :endDate");
			map.put("endDate", CommonUtil.getDateByCon(applyInvoice.getEndDate(), 1));
		}
		// 客户名称
		if (!StringUtil.isEmpty(applyInvoice.getCustomerName())) {
			sb.append(" and ai.erpCustomerName like :erpCustomerName escape '@'");
			map.put("erpCustomerName", "%" + replaceString(applyInvoice.getCustomerName().trim()) + "%");
		}
		// 出库单号
		if (!StringUtil.isEmpty(applyInvoice.getDispatchNumber())) {
			sb.append(" and ai.dispatchNumber like :dispatchNumber escape '@'");
			map.put("dispatchNumber", "%" + replaceString(applyInvoice.getDispatchNumber().trim()) + "%");
		}
		// 申请人
		if (!StringUtil.isEmpty(applyInvoice.getProposer())) {
			sb.append(" and ai.proposer like :proposer escape '@'");
			map.put("proposer", "%" + replaceString(applyInvoice.getProposer().trim()) + "%");
		}
		// 出账情况：NORMAL 为对账单日(reconciliation)不早于对账日期的日，其他为滞后
		if (applyInvoice.getReconciliation() != null) {
			if (IApplyInvoiceService.NORMAL.equals(applyInvoice.getReconciliation())) {
				// datepart(dd, ...) takes the day of month of soaDate, so reconciliation is
				// compared as a day number: with soaDate on day 15, a reconciliation of 20 is
				// normal and 10 is lagging. Any non-null value other than NORMAL takes the lagging
				// branch.
				sb.append(" and ai.reconciliation >= datepart(dd, ai.soaDate)");
			} else {
				sb.append(" and ai.reconciliation < datepart(dd, ai.soaDate)");
			}
		}
		// 仅有AR角色（或无角色）的用户只看到已开票的条目
		if (applyInvoice.getLoginUser() != null && applyInvoice.getLoginUser().getId() != null) {
			// The role lookup runs only when the login user and its id are set; without them no
			// invoice restriction is added here.
			if (onlyArRoles(findRoleTypeByUser(applyInvoice.getLoginUser().getId()))) {
				sb.append(" and ai.invoice = 1");
			}
		}
		// 页面条件：2-已开票，3-未开票，其他不限
		if (applyInvoice.getYetStatus() != null && applyInvoice.getYetStatus().intValue() == 2) {
			sb.append(" and ai.invoice = 1");
		} else if (applyInvoice.getYetStatus() != null && applyInvoice.getYetStatus().intValue() == 3) {
			sb.append(" and (ai.invoice is null or ai.invoice = 0)");
		}
		sb.append(" and ai.serial is not null");
		if (singleSerial) {
			// The subquery takes the highest id per serial over the whole table, not only the rows
			// that pass the filters above, so a serial shows up only when its highest-id row
			// itself passes them.
			sb.append(" and ai.id in (select max(yetAi.id) from TApplyInvoice as yetAi group by yetAi.serial)");
		}
		if (searchList) {
			sb.append(" order by ai.serial desc");
		}
	}

	/** 用户所有角色的类型 */
	@SuppressWarnings("unchecked")
	private List<String> findRoleTypeByUser(Integer userId) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// distinct keeps one entry per role type, so a user holding several AR roles yields a
		// single AR.
		sb.append("select distinct rf.TRole.roleType from TReUserRole rf left join rf.TRole where rf.TUser.id = :userId");
		map.put("userId", userId);
		return queryList(sb, map, -1, -1);
	}

	/** 所有角色都是AR（或没有角色）时返回true */
	private boolean onlyArRoles(List<String> types) {
		// A null or empty list returns true, so a user with no roles is limited like an AR user;
		// ["AR"] gives true, while ["AR", any other type] gives false.
		if (types != null) {
			for (String type : types) {
				if (!RoleType.AR.getType().equals(type)) {
					return false;
				}
			}
		}
		return true;
	}
}
