/*
 * Edit record for a backlog group, carrying the same quantity, scheduled date and mark as a
 * backlog line, plus its own set of purchase order numbers. Unlike TAggregateBacklog it defines no
 * ordering, so it cannot be sorted the way getOrderTAggregateList sorts backlog lines.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class TAggregateEditRecord implements Serializable {
	private Integer id;
	private TAggregateBacklogGroup TAggregateBacklogGroup;
	private Integer quantity;
	private Date scheduleDate;
	private String mark;
	/**
	 * Raw Set, so the element type is not checked. It starts empty so it can be added to without a
	 * null check.
	 */
	private Set TAggregateEditRecordPurchaseOrderNos = new HashSet(0);

	public TAggregateEditRecord() {
	}

	/**
	 * Sets only id and quantity. The group, date and mark stay null.
	 */
	public TAggregateEditRecord(Integer id, Integer quantity) {
		this.id = id;
		this.quantity = quantity;
	}

	/**
	 * The set parameter replaces the default empty set. mark is not set here.
	 */
	public TAggregateEditRecord(Integer id, TAggregateBacklogGroup TAggregateBacklogGroup, Integer quantity,
			Date scheduleDate, Set TAggregateEditRecordPurchaseOrderNos) {
		this.id = id;
		this.TAggregateBacklogGroup = TAggregateBacklogGroup;
		this.quantity = quantity;
		this.scheduleDate = scheduleDate;
		this.TAggregateEditRecordPurchaseOrderNos = TAggregateEditRecordPurchaseOrderNos;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TAggregateBacklogGroup getTAggregateBacklogGroup() {
		return this.TAggregateBacklogGroup;
	}

	public void setTAggregateBacklogGroup(TAggregateBacklogGroup TAggregateBacklogGroup) {
		this.TAggregateBacklogGroup = TAggregateBacklogGroup;
	}

	public Integer getQuantity() {
		return this.quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Date getScheduleDate() {
		return this.scheduleDate;
	}

	public void setScheduleDate(Date scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public Set getTAggregateEditRecordPurchaseOrderNos() {
		return this.TAggregateEditRecordPurchaseOrderNos;
	}

	public void setTAggregateEditRecordPurchaseOrderNos(Set TAggregateEditRecordPurchaseOrderNos) {
		this.TAggregateEditRecordPurchaseOrderNos = TAggregateEditRecordPurchaseOrderNos;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

}
