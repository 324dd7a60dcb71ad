/*
 * Mutable bean for one sale type record: a code and a name tied to a u8ledger value. Fields start
 * null, and each setter stores whatever it is given.
 */
package com.braverel.db.model;

public class ErpSaleType {

	private String u8ledger;
	private String erpSaleTypeCode;
	private String erpSaleTypeName;
	public String getU8ledger() {
		return u8ledger;
	}
	public void setU8ledger(String u8ledger) {
		this.u8ledger = u8ledger;
	}
	public String getErpSaleTypeCode() {
		return erpSaleTypeCode;
	}
	public void setErpSaleTypeCode(String erpSaleTypeCode) {
		this.erpSaleTypeCode = erpSaleTypeCode;
	}
	public String getErpSaleTypeName() {
		return erpSaleTypeName;
	}
	public void setErpSaleTypeName(String erpSaleTypeName) {
		this.erpSaleTypeName = erpSaleTypeName;
	}

}
