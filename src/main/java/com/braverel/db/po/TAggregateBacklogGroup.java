/*
 * Groups backlog lines for one customer and one inventory item, with an order date and the sets of
 * backlog lines and edit records. getOrderTAggregateList copies the backlog set into a list, sorts
 * it by scheduled date newest first and keeps that list for later calls.
 */
package com.braverel.db.po;

import com.braverel.util.CommonUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TAggregateBacklogGroup implements Serializable {
	private Integer id;
	private TCustomer TCustomer;
	private String cusCode;
	private String partNo;
	private TInventory TInventory;
	private Date orderDate;
	private Set<TAggregateBacklog> TAggregateBacklogs = new HashSet<TAggregateBacklog>(0);
	/**
	 * Raw set of edit records, so its element type is not checked.
	 */
	private Set TAggregateEditRecords = new HashSet(0);
	/**
	 * Cache for getOrderTAggregateList. It is filled on the first call that finds backlog lines,
	 * and no setter shown here clears it.
	 */
	private List<TAggregateBacklog> list = CommonUtil.newArrayList();

	public TAggregateBacklogGroup() {
	}

	public TAggregateBacklogGroup(Integer id) {
		this.id = id;
	}

	/**
	 * cusCode and partNo are not set here, only through their setters.
	 */
	public TAggregateBacklogGroup(Integer id, TCustomer TCustomer, TInventory TInventory, Date orderDate,
			Set TAggregateBacklogs, Set TAggregateEditRecords) {
		this.id = id;
		this.TCustomer = TCustomer;
		this.TInventory = TInventory;
		this.orderDate = orderDate;
		this.TAggregateBacklogs = TAggregateBacklogs;
		this.TAggregateEditRecords = TAggregateEditRecords;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TCustomer getTCustomer() {
		return this.TCustomer;
	}

	public void setTCustomer(TCustomer TCustomer) {
		this.TCustomer = TCustomer;
	}

	public TInventory getTInventory() {
		return this.TInventory;
	}

	public void setTInventory(TInventory TInventory) {
		this.TInventory = TInventory;
	}

	public Date getOrderDate() {
		return this.orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public Set<TAggregateBacklog> getTAggregateBacklogs() {
		return this.TAggregateBacklogs;
	}

	/**
	 * 按交期倒序返回集协明细，首次调用后缓存结果
	 * 
	 * @return
	 */
	public List<TAggregateBacklog> getOrderTAggregateList() {
		// The cache counts as filled only when non-empty. An empty backlog set is therefore
		// re-read on every call. Once the list is filled, later changes to TAggregateBacklogs,
		// including setTAggregateBacklogs, are not reflected.
		if (list.size() > 0)
			return list;
		// Fails with NullPointerException if the backlog set was set to null.
		for (TAggregateBacklog t : this.TAggregateBacklogs) {
			list.add(t);
		}
		// 排序
		Collections.sort(list, Collections.reverseOrder());
		return list;
	}

	public void setTAggregateBacklogs(Set<TAggregateBacklog> TAggregateBacklogs) {
		this.TAggregateBacklogs = TAggregateBacklogs;
	}

	public Set getTAggregateEditRecords() {
		return this.TAggregateEditRecords;
	}

	public void setTAggregateEditRecords(Set TAggregateEditRecords) {
		this.TAggregateEditRecords = TAggregateEditRecords;
	}

	public String getCusCode() {
		return cusCode;
	}

	public void setCusCode(String cusCode) {
		this.cusCode = cusCode;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}
}
