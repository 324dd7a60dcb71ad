/*
 * Stores one vendor's payee name, bank name and account for a single ledger. The vendor is named
 * by the vendorCode and vendorName strings rather than an id, so a vendor with accounts in several
 * ledgers has one instance per ledger.
 */
package com.braverel.payment.po;

import java.io.Serializable;

/**
 * Bank account of a vendor in one ledger.
 */
public class VendorLedgerBank implements Serializable {

	/**
	 * Fixed serialization id; changing it makes older serialized forms unreadable.
	 */
	private static final long serialVersionUID = -192317408589181535L;

	private Integer id;
	private String vendorCode;
	private String vendorName;
	private String ledger;
	private String unit; // payee name
	private String bankName;
	/**
	 * Kept as a String, so leading zeros and long account numbers keep their exact digits.
	 */
	private String bankAccount;

	public VendorLedgerBank() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getVendorCode() {
		return vendorCode;
	}

	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

}
