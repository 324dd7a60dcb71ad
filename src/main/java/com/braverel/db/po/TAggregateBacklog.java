/*
 * One backlog line with a quantity, a scheduled date, an optional mark and its set of purchase
 * order numbers, linked back to its owning group. Ordering follows scheduleDate, which
 * TAggregateBacklogGroup uses to sort its lines latest first.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class TAggregateBacklog implements Serializable, Comparable<TAggregateBacklog> {
	private Integer id;
	private TAggregateBacklogGroup TAggregateBacklogGroup;
	private Integer quantity;
	private Date scheduleDate;
	private String mark;
	/**
	 * Starts as an empty set so callers can add to it without a null check. The full constructor
	 * replaces it with whatever set is passed.
	 */
	private Set<TAggregateBacklogPurchaseOrderNo> TAggregateBacklogPurchaseOrderNos = new HashSet<TAggregateBacklogPurchaseOrderNo>(
			0);

	public TAggregateBacklog() {
	}

	public TAggregateBacklog(Integer id) {
		this.id = id;
	}

	/**
	 * The set parameter is a raw Set, so its element type is not checked when assigned. mark is
	 * not set here.
	 */
	public TAggregateBacklog(Integer id, TAggregateBacklogGroup TAggregateBacklogGroup, Integer quantity,
			Date scheduleDate, Set TAggregateBacklogPurchaseOrderNos) {
		this.id = id;
		this.TAggregateBacklogGroup = TAggregateBacklogGroup;
		this.quantity = quantity;
		this.scheduleDate = scheduleDate;
		this.TAggregateBacklogPurchaseOrderNos = TAggregateBacklogPurchaseOrderNos;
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

	public Set<TAggregateBacklogPurchaseOrderNo> getTAggregateBacklogPurchaseOrderNos() {
		return this.TAggregateBacklogPurchaseOrderNos;
	}

	public void setTAggregateBacklogPurchaseOrderNos(
			Set<TAggregateBacklogPurchaseOrderNo> TAggregateBacklogPurchaseOrderNos) {
		this.TAggregateBacklogPurchaseOrderNos = TAggregateBacklogPurchaseOrderNos;
	}

	@Override
	public int compareTo(TAggregateBacklog o) {
		return this.scheduleDate.compareTo(o.scheduleDate);
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

}
