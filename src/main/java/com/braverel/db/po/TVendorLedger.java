/*
 * Records a vendor's code and name as they appear in one ledger, which is identified by a string.
 * There is no TVendor reference, so relating a row to a vendor record has to go through the code
 * or name text.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Vendor as listed in one ledger.
 */
public class TVendorLedger implements Serializable {

	private static final long serialVersionUID = 4900831433206915298L;
	private Integer id;
	private String ledger;
	private String vendorCode;
	private String vendorName;

	public TVendorLedger() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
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
}
