/*
 * Mutable bean for one payment style record: a code and a name tied to a u8ledger value. All three
 * fields start null, and each setter stores its argument without checks.
 */
package com.braverel.db.model;

public class ErpPayStyle {

	private String u8ledger;
	private String erpPayStyleCode;
	private String erpPayStyleName;
	public String getU8ledger() {
		return u8ledger;
	}
	public void setU8ledger(String u8ledger) {
		this.u8ledger = u8ledger;
	}
	public String getErpPayStyleCode() {
		return erpPayStyleCode;
	}
	public void setErpPayStyleCode(String erpPayStyleCode) {
		this.erpPayStyleCode = erpPayStyleCode;
	}
	public String getErpPayStyleName() {
		return erpPayStyleName;
	}
	public void setErpPayStyleName(String erpPayStyleName) {
		this.erpPayStyleName = erpPayStyleName;
	}
	
}
