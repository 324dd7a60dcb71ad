/*
 * Holds one current-stock row: four string identifiers and two BigDecimal quantities, each with a
 * plain getter and setter and no logic.
 */
package com.braverel.db.model;

import java.math.BigDecimal;

/**
 *当前库存
 *
 */
public class ErpCurrentStock {
	
	private String u8ledger;
	private String cwhcode;
	private String cbatch;
	private String cinvcode;
	/**
	 * Quantities are BigDecimal and may be null when unset. The class computes nothing from
	 * iquantity and foutquantity, so any difference between them is left to callers.
	 */
	private BigDecimal iquantity;
	private BigDecimal foutquantity;
	
	public String getU8ledger() {
		return u8ledger;
	}
	public void setU8ledger(String u8ledger) {
		this.u8ledger = u8ledger;
	}
	public String getCwhcode() {
		return cwhcode;
	}
	public void setCwhcode(String cwhcode) {
		this.cwhcode = cwhcode;
	}
	public String getCbatch() {
		return cbatch;
	}
	public void setCbatch(String cbatch) {
		this.cbatch = cbatch;
	}
	public String getCinvcode() {
		return cinvcode;
	}
	public void setCinvcode(String cinvcode) {
		this.cinvcode = cinvcode;
	}
	public BigDecimal getIquantity() {
		return iquantity;
	}
	public void setIquantity(BigDecimal iquantity) {
		this.iquantity = iquantity;
	}
	public BigDecimal getFoutquantity() {
		return foutquantity;
	}
	public void setFoutquantity(BigDecimal foutquantity) {
		this.foutquantity = foutquantity;
	}
	
}
