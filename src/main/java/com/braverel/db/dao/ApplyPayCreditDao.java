/*
 * Loads payment credit applications with their related rows fetched in the same query. The paged
 * list and its count share appendConditions, so the count matches the pages. The count uses plain
 * left joins, since Hibernate rejects fetch joins when the select returns only a count.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TApplyPayCredit;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * DAO for the payment credit applications (TApplyPayCredit).
 */
public class ApplyPayCreditDao extends BaseDao {

	/**
	 * 按Id查找申请，连同申请人、客户、币种、付款条件和业务员
	 */
	public TApplyPayCredit findById(Integer id) throws Exception {
		// A null id returns null without querying.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select apc from TApplyPayCredit as apc");
		appendJoins(sb);
		sb.append(" where apc.id = :id");
		map.put("id", id);
		List<?> list = queryList(sb, map, -1, -1);
		return list.isEmpty() ? null : (TApplyPayCredit) list.get(0);
	}

	/**
	 * 按客户名称和审批状态分页查询，最新的申请在前；pageNo从1开始，-1不分页
	 */
	@SuppressWarnings("unchecked")
	public List<TApplyPayCredit> findByCustomerName(String customerName, Integer status, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select apc from TApplyPayCredit as apc");
		appendJoins(sb);
		// 1<>2 is always true; it lets appendConditions start each filter with " and ".
		sb.append(" where 1<>2");
		appendConditions(sb, map, customerName, status);
		sb.append(" order by apc.id desc");
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * 按客户名称和审批状态计数，条件与findByCustomerName相同
	 */
	public Long findCountByCustomerName(String customerName, Integer status) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select count(apc.id) from TApplyPayCredit as apc");
		// Aliases c and v must match the names appendConditions uses; the left joins keep
		// applications that have no customer or no applicant.
		sb.append(" left join apc.TCustomer as c");
		sb.append(" left join apc.TVipUser as v");
		sb.append(" where 1<>2");
		appendConditions(sb, map, customerName, status);
		return queryCount(sb, map);
	}

	private void appendJoins(StringBuffer sb) {
		sb.append(" left join fetch apc.TCustomer as c");
		sb.append(" left join fetch apc.TVipUser as v");
		sb.append(" left join fetch apc.TCurrency");
		sb.append(" left join fetch apc.TPayCondition");
		// Fetching here keeps these associations readable after queryList releases the session.
		sb.append(" left join fetch apc.TUser");
	}

	/**
	 * The name is matched against the customer's full and short names and, since a new
	 * application is linked to its applicant rather than to a customer, the applicant's company
	 * name as well.
	 */
	private void appendConditions(StringBuffer sb, HashMap<String, Object> map, String customerName, Integer status) {
		if (!StringUtil.isEmpty(customerName)) {
			sb.append(" and (c.fullName like :name escape '@' or c.shortName like :name escape '@'");
			sb.append(" or v.companyName like :name escape '@')");
			// Trimmed and escaped by replaceString: "a_b" becomes "%a@_b%", so the underscore
			// matches only itself.
			map.put("name", "%" + replaceString(customerName.trim()) + "%");
		}
		// A null status adds no filter, so applications in every approval state are listed.
		if (status != null) {
			sb.append(" and apc.approveStatus = :status");
			map.put("status", status);
		}
	}
}
