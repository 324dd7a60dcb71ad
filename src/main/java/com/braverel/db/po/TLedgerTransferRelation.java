/*
 * Records a transfer relation between two ledgers, naming them by ledger strings rather than
 * TLedger ids, together with a customer code and a vendor code.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * @Description 转账套的关系表
 */
public class TLedgerTransferRelation implements Serializable {

	private Integer id;
	/**
	 * outLedger and inLedger are separate fields, so swapping their values gives a different
	 * record.
	 */
	private String outLedger;
	private String inLedger;
	private String customerCode;
	private String vendorCode;

	public TLedgerTransferRelation() {
	}

	public TLedgerTransferRelation(Integer id) {
		this.id = id;
	}

	/**
	 * The only constructor that fills the ledgers and codes; the id-only one leaves outLedger,
	 * inLedger, customerCode and vendorCode null.
	 */
	public TLedgerTransferRelation(Integer id, String outLedger, String inLedger, String customerCode, String vendorCode) {
		this.id = id;
		this.outLedger = outLedger;
		this.inLedger = inLedger;
		this.customerCode = customerCode;
		this.vendorCode = vendorCode;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOutLedger() {
		return this.outLedger;
	}

	public void setOutLedger(String outLedger) {
		this.outLedger = outLedger;
	}

	public String getInLedger() {
		return this.inLedger;
	}

	public void setInLedger(String inLedger) {
		this.inLedger = inLedger;
	}

	public String getCustomerCode() {
		return this.customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getVendorCode() {
		return this.vendorCode;
	}

	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}

}
