/*
 * A single purchase order number attached to one backlog line, holding its own id, a
 * back-reference to the owning TAggregateBacklog and the number string.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TAggregateBacklogPurchaseOrderNo implements Serializable {
	private Integer id;
	/**
	 * Back-reference to the owning line. The line's set of these objects is kept separately, so
	 * both sides need updating together.
	 */
	private TAggregateBacklog TAggregateBacklog;
	private String purchaseOrderNo;

	public TAggregateBacklogPurchaseOrderNo() {
	}

	public TAggregateBacklogPurchaseOrderNo(Integer id) {
		this.id = id;
	}

	public TAggregateBacklogPurchaseOrderNo(Integer id, TAggregateBacklog TAggregateBacklog, String purchaseOrderNo) {
		this.id = id;
		this.TAggregateBacklog = TAggregateBacklog;
		this.purchaseOrderNo = purchaseOrderNo;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TAggregateBacklog getTAggregateBacklog() {
		return this.TAggregateBacklog;
	}

	public void setTAggregateBacklog(TAggregateBacklog TAggregateBacklog) {
		this.TAggregateBacklog = TAggregateBacklog;
	}

	public String getPurchaseOrderNo() {
		return this.purchaseOrderNo;
	}

	public void setPurchaseOrderNo(String purchaseOrderNo) {
		this.purchaseOrderNo = purchaseOrderNo;
	}
}
