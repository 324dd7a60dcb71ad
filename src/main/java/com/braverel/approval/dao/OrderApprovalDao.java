/*
 * Runs Hibernate HQL reads of OrderApproval rows through the BaseDao session helpers. Each method
 * builds the query text in a StringBuffer and puts the matching named parameters into a HashMap,
 * so each :name appended needs a map entry with the same key. The single-record lookups open a
 * session, run uniqueResult and release the session. The paged list and the count share one
 * condition builder, so both apply the same filter.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.OrderApproval;
import com.braverel.db.dao.BaseDao;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Dao - 订单审批
 */
public class OrderApprovalDao extends BaseDao {
	
	/**
	 * 获取订单审批信息
	 * @param orderApproval
	 * @return
	 */
	public OrderApproval find(OrderApproval orderApproval) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Fetch joins load details, attachments and comments in the same query. The isDelete test
		// accepts null, so an approval with no detail row to join still matches; otherwise a
		// detail must have isDelete 0.
		sb.append(" from OrderApproval  t")
		.append(" left join fetch t.orderApprovalDetails c")
		.append(" left join fetch t.attachments")
		.append(" left join fetch t.comments")
		.append(" where (c.isDelete is null or c.isDelete = :isDelete)");
		map.put("isDelete", (byte) 0);
		
		// Without an id the method returns null and never queries, so the list filters below apply
		// only together with an id.
		if (orderApproval != null && orderApproval.getId() != null) {
			if (orderApproval.getId() != null) {
				sb.append(" and t.id = :id");
				map.put("id", orderApproval.getId());
			}
			
			// 资源线id集合
			if (orderApproval.getProductLineIdList() != null && !orderApproval.getProductLineIdList().isEmpty()) {
				// A null or empty list adds no clause, so it means no product line restriction;
				// each added clause narrows which details are joined.
				sb.append(" and c.productLineId in (:productLineIdList)");
				map.put("productLineIdList", orderApproval.getProductLineIdList());
			}
			
			// 订单审批详情IdList
			if (orderApproval.getOrderApprovalDetailIdList() != null && !orderApproval.getOrderApprovalDetailIdList().isEmpty()) {
				sb.append(" and c.id in (:orderApprovalDetailIdList)");
				map.put("orderApprovalDetailIdList", orderApproval.getOrderApprovalDetailIdList());
			}

			Session session = getSession();
			Query query = session.createQuery(sb.toString());
			this.setQueryParaments(query, map);
			// uniqueResult expects at most one approval for the given id, and the session is
			// released only after the result has been read.
			OrderApproval object = (OrderApproval) query.uniqueResult();
			this.releaseSession(session);
			return object;
		} else {
			return null;
		}
	}
	
	/**
	 * 获取父订单审批信息
	 * @param orderApproval
	 * @return
	 */
	public OrderApproval findParent(OrderApproval orderApproval) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Unlike find, this loads the approval's sub-approvals and their details rather than its
		// own details, and the isDelete filter applies to the sub-approvals' details.
		sb.append(" from OrderApproval  t")
		// 附件
		.append(" left join fetch t.attachments ")
		// 下级订单审批
		.append(" left join fetch t.subOrderApprovals s")
		// 订单审批详情
		.append(" left join fetch s.orderApprovalDetails c")
		.append(" where (c.isDelete is null or c.isDelete = :isDelete)");
		map.put("isDelete", (byte) 0);
		
		if (orderApproval != null && orderApproval.getId() != null) {
			if (orderApproval.getId() != null) {
				sb.append(" and t.id = :id");
				map.put("id", orderApproval.getId());
			}

			Session session = getSession();
			Query query = session.createQuery(sb.toString());
			this.setQueryParaments(query, map);
			OrderApproval object = (OrderApproval) query.uniqueResult();
			this.releaseSession(session);
			return object;
		} else {
			return null;
		}
	}
	
	/**
	 * 分页查询订单审批信息
	 * @param orderApproval
	 */
	public List<OrderApproval> findList(OrderApproval orderApproval, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// distinct keeps one approval per row, even though the fetched currentStatuses and details
		// collections multiply the joined rows.
		sb.append("select distinct t from OrderApproval t")
		.append(" left join fetch t.currentStatuses cu")
		.append(" left join fetch t.orderApprovalDetails s")
		.append(" where (s.isDelete is null or s.isDelete = :isDelete)");
		map.put("isDelete", (byte) 0);
		
		// The conditions are appended after the isDelete clause, so each of them starts with and.
		this.setFindCondition(orderApproval, sb, map);
		
		sb.append(" order by t.updateTime desc");
		// queryList from BaseDao applies pageNo and pageSize, and the newest updateTime comes
		// first.
		return this.queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * 设置查询条件
	 * @param orderApproval
	 * @param sb
	 * @param map
	 */
	private void setFindCondition(OrderApproval orderApproval, StringBuffer sb, HashMap<String, Object> map) {
		// 查询条件
		if (orderApproval != null) {
			// 资源线id集合
			sb.append(" and s.productLineId in (:productLineIdList)");
			// findList and findCount both alias the detail join as s, which is why these clauses
			// can refer to s.productLineId.
			map.put("productLineIdList", orderApproval.getProductLineIdList());
			// 订单审批Id集合
			if (orderApproval.getOrderApprovalIdList() != null && !orderApproval.getOrderApprovalIdList().isEmpty()) {
				sb.append(" and t.id in (:orderApprovalIdList)");
				map.put("orderApprovalIdList", orderApproval.getOrderApprovalIdList());
			}
		}
	}
	
	/**
	 * 分页查询订单审批总条数信息
	 * @param orderApproval
	 */
	public Long findCount(OrderApproval orderApproval) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The count uses a plain left join rather than a fetch and counts distinct approvals, so
		// an approval with several details still counts once; the filter is the same as in
		// findList.
		sb.append("select count(distinct t) from OrderApproval t")
		.append(" left join t.orderApprovalDetails s")
		.append(" where (s.isDelete is null or s.isDelete = :isDelete)");
		map.put("isDelete", (byte) 0);
		
		this.setFindCondition(orderApproval, sb, map);
		
		return this.queryCount(sb, map);
	}
	
}
