/*
 * Holds one ledger's settle type as a code and name tagged with the ledger. Unlike the pay, sale
 * and person rows, there is no shared parent type or id here, so each ledger's settle types stand
 * alone.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Settle type of a ledger.
 */
public class TSettleTypeLedger implements Serializable {

	private static final long serialVersionUID = 7544782157529223204L;
	private Integer id;
	private String code;
	private String name;
	private String ledger;

	public TSettleTypeLedger() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
}
