/*
 * Maps a currency as it is coded in one ledger to the system TCurrency, and keeps that ledger's
 * own code and name beside the ledger key. The id-only constructor builds a reference that holds
 * just the key, with every other field null.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 各账套中的币种，绑定到系统币种 TCurrency
 */
public class TCurrencyLedger implements Serializable {

	private static final long serialVersionUID = 3167911837287889882L;

	private Integer id;
	private TCurrency TCurrency;
	private String code; // 编码
	private String name; // 名称
	/**
	 * Together with code, this says which ledger's currency list the entry comes from.
	 */
	private String ledger;

	public TCurrencyLedger() {
	}

	public TCurrencyLedger(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TCurrency getTCurrency() {
		return TCurrency;
	}

	public void setTCurrency(TCurrency TCurrency) {
		this.TCurrency = TCurrency;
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
