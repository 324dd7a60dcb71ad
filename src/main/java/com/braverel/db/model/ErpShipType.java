/*
 * Mutable bean for one shipping type record: a code and a name tied to a u8ledger value. Its
 * setters do no validation.
 */
package com.braverel.db.model;

public class ErpShipType {
	private String u8ledger;
	private String erpShipCode;
	private String erpShipName;
	public String getU8ledger() {
		return u8ledger;
	}
	public void setU8ledger(String u8ledger) {
		this.u8ledger = u8ledger;
	}
	public String getErpShipCode() {
		return erpShipCode;
	}
	public void setErpShipCode(String erpShipCode) {
		this.erpShipCode = erpShipCode;
	}
	public String getErpShipName() {
		return erpShipName;
	}
	public void setErpShipName(String erpShipName) {
		this.erpShipName = erpShipName;
	}
	
}
