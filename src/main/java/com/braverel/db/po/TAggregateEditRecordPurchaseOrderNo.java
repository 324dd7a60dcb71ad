/*
 * A single purchase order number attached to one edit record. It mirrors
 * TAggregateBacklogPurchaseOrderNo, holding its own id, a back-reference to the owning
 * TAggregateEditRecord and the number string.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TAggregateEditRecordPurchaseOrderNo implements Serializable {
	private Integer id;
	/**
	 * Back-reference to the owning edit record. That record's set of these objects is kept
	 * separately, so both sides need updating together.
	 */
	private TAggregateEditRecord TAggregateEditRecord;
	private String purchaseOrderNo;

	public TAggregateEditRecordPurchaseOrderNo() {
	}

	public TAggregateEditRecordPurchaseOrderNo(Integer id) {
		this.id = id;
	}

	public TAggregateEditRecordPurchaseOrderNo(Integer id, TAggregateEditRecord TAggregateEditRecord,
			String purchaseOrderNo) {
		this.id = id;
		this.TAggregateEditRecord = TAggregateEditRecord;
		this.purchaseOrderNo = purchaseOrderNo;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TAggregateEditRecord getTAggregateEditRecord() {
		return this.TAggregateEditRecord;
	}

	public void setTAggregateEditRecord(TAggregateEditRecord TAggregateEditRecord) {
		this.TAggregateEditRecord = TAggregateEditRecord;
	}

	public String getPurchaseOrderNo() {
		return this.purchaseOrderNo;
	}

	public void setPurchaseOrderNo(String purchaseOrderNo) {
		this.purchaseOrderNo = purchaseOrderNo;
	}
}
