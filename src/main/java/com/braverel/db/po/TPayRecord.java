/*
 * Each instance ties one payment id to one record code in a named ledger; every field is boxed or
 * a String, so unset values stay null rather than zero.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Stock-in record code tied to a payment; also the row type of procedure RdrecordForPayment.
 */
public class TPayRecord implements Serializable {

	private static final long serialVersionUID = 7178705979193055706L;
	private Integer id;
	/**
	 * Plain id, not an object reference, so no payment object is reachable through this row.
	 */
	private Integer paymentId;
	private String ledger;
	private String recordCode;

	public TPayRecord() {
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
