/*
 * Links a payment request, through paymentId, to one inbound receipt identified by a ledger and a
 * record code; fields are set and read as given.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 付款申请关联的入库单
 */
public class NewPaymentApprovalPayRecord implements Serializable {

	private static final long serialVersionUID = 1853919589132108847L;

	private Integer id;
	private Integer paymentId;	// 所属付款申请
	/**
	 * A plain String, not checked against the parent request's own ledger field.
	 */
	private String ledger;
	private String recordCode;	// 入库单号

	public NewPaymentApprovalPayRecord() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getRecordCode() {
		return recordCode;
	}

	public void setRecordCode(String recordCode) {
		this.recordCode = recordCode;
	}
}
